package no.calvadex.reise.model.entur

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import no.calvadex.reise.graphql.SingleModeTripQuery
import no.calvadex.reise.graphql.TripsQuery
import no.calvadex.reise.graphql.type.Mode
import org.joda.time.DateTime

/**
 * One leg of a trip: on foot (FootLeg), by bike (BicycleLeg), or on a line (TransportLeg).
 */
abstract class Leg : Parcelable {
    abstract val aimedStartTime: DateTime
    abstract val expectedStartTime: DateTime?
    abstract val aimedEndTime: DateTime
    abstract val expectedEndTime: DateTime?
    abstract val mode: Mode
    abstract val realtime: Boolean
    abstract val distance: Double
    abstract val points: List<LatLng>
    abstract val situations: List<Situation>
}

/**
 * A walk between the journey planner's transit legs is a FootLeg, a ride a BicycleLeg; a leg on a
 * line is a TransportLeg.
 */
fun TripsQuery.Leg.toModel(): Leg = if (mode == Mode.foot) {
    FootLeg(this)
} else if (mode == Mode.bicycle) {
    BicycleLeg(
        DateTime(aimedStartTime),
        DateTime(expectedStartTime),
        DateTime(aimedEndTime),
        DateTime(expectedEndTime),
        mode,
        realtime,
        distance,
        PolyUtil.decode(pointsOnLink?.points!!),
        situations.map { Situation(it.situationFragment) }
    )
} else {
    TransportLeg(this)
}

fun SingleModeTripQuery.Leg.toModel(): Leg = if (mode == Mode.foot) FootLeg(this) else BicycleLeg(this)
