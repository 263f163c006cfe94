package adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import no.calvadex.reise.model.entur.BicycleLeg
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.TransportLeg

/**
 * The JSON adapters of the model's abstract types, for the trips the app stores as JSON: each leg
 * of a trip is written with its kind ("legType"), so it is read back as the same kind of leg.
 */
object JsonAdapterFactories {

    @JvmStatic
    fun create(): JsonAdapter.Factory = PolymorphicJsonAdapterFactory.of(Leg::class.java, "legType")
        .withSubtype(TransportLeg::class.java, "transport")
        .withSubtype(BicycleLeg::class.java, "bicycle")
        .withSubtype(FootLeg::class.java, "foot")
}
