/*
 * Models a quay as a Place built from several GraphQL fragment shapes. Each constructor fills what
 * its source offers and leaves the rest empty, null or at a zero position. The departures
 * constructor delegates to the situations constructor, which delegates to the base fragment
 * constructor, and each body then overwrites one of the mutable lists. Derived getters work out a
 * tariff zone name, the icons and the yellow-puck rule from transportMode, tariffZones and
 * publicCode. Parcel support writes and reads fields in one fixed order, so writeToParcel and
 * CREATOR must change together.
 */
package no.calvadex.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import app.extensions.isRailOrMetro
import app.extensions.toTransportationType
import app.format.filterSituations

import no.calvadex.reise.departures.DeparturesActivity
import no.calvadex.reise.graphql.fragment.QuayFragment
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment
import no.calvadex.reise.graphql.fragment.SituationFragment
import no.calvadex.reise.graphql.type.TransportMode

data class Quay(
    override val id: String,
    override val name: String,
    override val latLng: LatLng,
    override val locality: String,
    override val county: String,
    val quayId: String,
    val description: String?,
    val publicCode: String?,
    var transportMode: TransportMode,
    var estimatedCalls: List<EstimatedCall>?,
    var situations: List<Situation>?,
    var lines: List<Line>?,
    val tariffZones: List<TariffZone>?
) : Place() {

    /**
     * Requires stopPlace, latitude and longitude to be present, because !! throws otherwise. id
     * prefers the parent stop place id, while quayId keeps the quay's own id. Both lists start
     * empty rather than null, null tariff zone entries are dropped, and transportMode is the stop
     * place's first mode, or unknown when that list is null.
     */
    constructor(apollo: QuayFragment) : this(
        // We always want the parent
        id = apollo.stopPlace!!.parent?.id ?: apollo.stopPlace!!.id,
        name = apollo.name,
        latLng = LatLng(apollo.latitude!!, apollo.longitude!!),
        locality = "",
        county = "",
        quayId = apollo.id,
        description = if(apollo.description.isNullOrEmpty())
                        // Use parent description (stop place description) if quay desc is empty
                        apollo.stopPlace!!.description
                      else
                        apollo.description,
        publicCode = apollo.publicCode,
        transportMode = apollo.stopPlace!!.transportMode?.first() ?: TransportMode.unknown,
        estimatedCalls = emptyList(),
        situations = emptyList(),
        lines = null,
        tariffZones = apollo.stopPlace!!.tariffZones
            .mapNotNull { tariff -> tariff?.let { TariffZone(it.tariffZoneFragment) } }
    )

    constructor(
        apollo: QuayFragment,
        situations: List<QuayWithDeparturesFragment.Situation2>
    ) : this(apollo) {
        // Replaces the empty situations list set by the delegated constructor with the mapped,
        // non-null situations after they pass through filterSituations.
        this.situations = situations.map { Situation(it.situationFragment) }.filterNotNull().filterSituations()
    }

    /**
     * Builds a quay referenced from a situation, where only names and ids are known. Position is
     * therefore 0,0, and the optional fields and all lists are null.
     */
    constructor(apollo: SituationFragment.Quay) : this(
        id = apollo.stopPlace!!.parent?.id ?: apollo.stopPlace!!.id,
        name = apollo.name,
        latLng = LatLng(0.0, 0.0),
        locality = "",
        county = "",
        quayId = apollo.id,
        description = null,
        publicCode = null,
        transportMode = TransportMode.unknown,
        estimatedCalls = null,
        situations = null,
        lines = null,
        tariffZones = null
    )

    constructor(
        apollo: QuayWithDeparturesFragment
    ) : this(
        apollo = apollo.quayFragment,
        situations = apollo.situations
    ) {
        // Merges current and subsequent calls into one list sorted by preferredDepartureTime.
        // sortedBy is stable, so on equal times the calls from estimatedCalls stay ahead of the
        // subsequent ones. Each subsequent call is wrapped in SubsequentEstimatedCall, and its
        // estimatedCall is then taken back out.
        apollo.estimatedCalls.map { apolloEstimatedCall ->
            EstimatedCall(
                apolloEstimatedCall.estimatedCallWithServiceJourneyFragment
            )
        }
            .plus(
                apollo.subsequentEstimatedCalls.map { apolloEstimatedCall ->
                    SubsequentEstimatedCall(
                        EstimatedCall(
                            apolloEstimatedCall
                        )
                    )
                }.map { nextDeparture ->
                    nextDeparture.estimatedCall
                }
            )
            .also { combinedEstimatedCalls ->
                estimatedCalls = combinedEstimatedCalls
                    .sortedBy { departure ->
                        departure.preferredDepartureTime
                    }
            }
    }

    // Placeholder quay without position or departures.
    constructor(id: String, quayId: String, transportMode: TransportMode, name: String) : this(
        id = id,
        name = name,
        latLng = LatLng(0.0, 0.0),
        locality = "",
        county = "",
        quayId = quayId,
        description = "",
        publicCode = "",
        transportMode = transportMode,
        estimatedCalls = null,
        situations = null,
        lines = null,
        tariffZones = null
    )

    /**
     * Name of the first tariff zone whose id contains RUT:TariffZone and does not contain 5V. It
     * is null when tariffZones is null or when no zone matches.
     */
    val ruterTariffZone: String?
        get() = tariffZones?.firstOrNull { it.id.contains("RUT:TariffZone") && !it.id.contains("5V") }?.name

    /**
     * True only for metro or rail. shouldBeShownWithYellowPuck calls the isRailOrMetro extension
     * on transportMode rather than this property.
     */
    val isRailOrMetro: Boolean
        get() = (transportMode == TransportMode.metro || transportMode == TransportMode.rail)

    /**
     * Computed on each read, so the icon follows later changes to the mutable transportMode.
     */
    override val icon
        get() = transportMode.toTransportationType().iconResource

    override val whiteIcon
        get() = transportMode.toTransportationType().whiteIconResource

    override val type: PlaceType = PlaceType.QUAY

    override fun getTypeName(context: Context) = javaClass.simpleName

    /**
     * Opens the departures screen and passes this quay itself to createIntent.
     */
    override fun onClick(activity: Activity) {
        activity.startActivity(DeparturesActivity.createIntent(activity, this))
    }

    /**
     * Elvis binds tighter than <=, so a null code becomes -1 and passes the length test, but the
     * regex check then returns false. For example, A1 passes both checks, 12A is too long, and an
     * empty code fails the regex because + needs at least one character. A match from
     * ruterTariffZone is also required.
     */
    fun shouldBeShownWithYellowPuck(): Boolean =
        !transportMode.isRailOrMetro() && ruterTariffZone != null && publicCode?.length ?: -1 <= 2 && publicCode?.matches(Regex("[A-Za-z0-9]+")) == true

    companion object {
        /**
         * Reads fields in exactly the order writeToParcel writes them. Each list starts with a
         * flag int, where 0 means null; otherwise a length follows, then that many items.
         * generateSequence never ends on its own, so take(length) bounds it, and a length of 0
         * yields an empty list rather than null.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Quay> {
            override fun createFromParcel(parcel: Parcel) = Quay(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                latLng = parcel.readParcelable(Quay::class.java.classLoader)!!,
                locality = parcel.readString()!!,
                county = parcel.readString()!!,
                quayId = parcel.readString()!!,
                description = parcel.readString(),
                publicCode = parcel.readString(),
                transportMode = TransportMode.valueOf(parcel.readString()!!),
                estimatedCalls = when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        val length = parcel.readInt()
                        generateSequence { EstimatedCall.CREATOR.createFromParcel(parcel) }
                            .take(length).toMutableList()
                    }
                },
                situations = when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        val length = parcel.readInt()
                        generateSequence { Situation.CREATOR.createFromParcel(parcel) }
                            .take(length).toMutableList()
                    }
                },
                lines = when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        val length = parcel.readInt()
                        generateSequence { Line.CREATOR.createFromParcel(parcel) }
                            .take(length).toMutableList()
                    }
                },
                tariffZones = when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        val length = parcel.readInt()
                        generateSequence { TariffZone.CREATOR.createFromParcel(parcel) }
                            .take(length).toMutableList()
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Quay?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Keep this order in step with createFromParcel: the strings first, then transportMode by enum
     * name for valueOf, then the four lists. Each non-null list writes 1 and its size before its
     * items, and a null list writes only 0, so null and empty stay distinct after a round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int): Unit = out.run {
        writeString(id)
        writeString(name)
        writeParcelable(latLng, flags)
        writeString(locality)
        writeString(county)
        writeString(quayId)
        writeString(description)
        writeString(publicCode)
        writeString(transportMode.name)
        estimatedCalls.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                it.forEach { estimatedCall ->
                    estimatedCall.writeToParcel(
                        out,
                        flags
                    )
                }
            }
        }
        situations.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                it.forEach { situation ->
                    situation.writeToParcel(
                        out,
                        flags
                    )
                }
            }
        }

        lines.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                it.forEach { line ->
                    line.writeToParcel(
                        out,
                        flags
                    )
                }
            }
        }
        tariffZones.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                it.forEach { tariffs ->
                    tariffs.writeToParcel(
                        out,
                        flags
                    )
                }
            }
        }
    }
}
