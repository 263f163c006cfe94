/*
 * Models a transit stop place, built from GraphQL stop place fragments or from a bare id and name,
 * and derives its icons and type names from up to four transport modes. Both fragment constructors
 * gather the distinct, sorted, supported transport modes across all quays and then build Quay
 * objects sorted by code. Clicking records the place as recent and opens departures for it.
 * Parceling writes id, name, locality, county, position and mode names, and the Creator reads them
 * back in that same order, so quays and lines do not survive a parcel round trip.
 */
package no.calvadex.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.extensions.toTransportationType
import app.favorites.RecentPlaceRecorder
import app.format.TransportModeSorter
import app.format.getTransportModes
import app.format.sortQuaysByCode
import com.google.android.gms.maps.model.LatLng
import no.calvadex.reise.departures.DeparturesActivity
import no.calvadex.reise.graphql.fragment.QuayFragment
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysWithDeparturesFragment
import no.calvadex.reise.graphql.type.TransportMode

class StopPlace(
        override val id: String,
        override val name: String,
        override val locality: String,
        override val county: String,
        override val latLng: LatLng,
        var transportModes: List<TransportMode>
) : Place() {
    /**
     * Locality comes from the fragment description or is empty, and county is always empty; the
     * latitude and longitude assertions throw NullPointerException when either coordinate is
     * missing.
     */
    constructor(stopPlace: StopPlaceWithQuaysFragment) : this(
            stopPlace.stopPlaceFragment.id,
            stopPlace.stopPlaceFragment.name,
            stopPlace.stopPlaceFragment.description ?: "",
            "",
            LatLng(stopPlace.stopPlaceFragment.latitude!!, stopPlace.stopPlaceFragment.longitude!!),
            stopPlace.quays.transportModesOf { it.quayFragment }
    ) {
        // quays stays null when the fragment has no quay list; null quay entries are dropped
        // before mapping.
        quays = stopPlace.quays
                ?.filterNotNull()
                ?.map { quay ->
                    Quay(quay.quayFragment)
                }
                ?.let { quays -> sortQuaysByCode(quays) }
    }

    /**
     * Here each quay fragment sits inside an optional quayWithDeparturesFragment, so quays without
     * it add no transport modes.
     */
    constructor(stopPlace: StopPlaceWithQuaysWithDeparturesFragment) : this(
            stopPlace.stopPlaceFragment.id,
            stopPlace.stopPlaceFragment.name,
            stopPlace.stopPlaceFragment.description ?: "",
            "",
            LatLng(stopPlace.stopPlaceFragment.latitude!!, stopPlace.stopPlaceFragment.longitude!!),
            stopPlace.quays.transportModesOf { it.quayWithDeparturesFragment?.quayFragment }
    ) {
        quays = stopPlace.quays
                ?.filterNotNull()
                ?.map { quay ->
                    Quay(quay.quayWithDeparturesFragment)
                }
                ?.let { quays -> sortQuaysByCode(quays) }
    }

    /**
     * Without fragment data the position is 0,0 and locality and county are empty.
     */
    constructor(id: String, name: String, transportModes: List<TransportMode>) : this(id, name, "", "", LatLng(0.0, 0.0), transportModes)
    /**
     * With no modes, primaryTransportMode falls back to unknown.
     */
    constructor(id: String, name: String) : this(id, name, "", "", LatLng(0.0, 0.0), listOf())

    /**
     * Set only by the fragment constructors; the other constructors and the parcel Creator leave
     * it null.
     */
    var quays: List<Quay>? = null
    var lines: List<Line>? = null

    override val type: PlaceType
        get() = PlaceType.STOPPLACE

    /**
     * The non-null assertion throws if the primary mode, including the unknown fallback, maps to
     * no transportation type.
     */
    override val icon: Int
        get() = primaryTransportMode.toTransportationType()!!.iconResource
    /**
     * 0 stands for no icon when there is no second mode or it has no mapping; the third and fourth
     * icons follow the same rule.
     */
    val secondaryIcon: Int
        get() = secondaryTransportMode?.toTransportationType()?.iconResource ?: 0
    val thirdIcon: Int
        get() = thirdTransportMode?.toTransportationType()?.iconResource ?: 0
    val fourthIcon: Int
        get() = fourthTransportMode?.toTransportationType()?.iconResource ?: 0
    override val whiteIcon: Int
        get() = primaryTransportMode.toTransportationType()!!.whiteIconResource
    val whiteSecondaryIcon: Int
        get() = secondaryTransportMode?.toTransportationType()?.whiteIconResource ?: 0
    val whiteThirdIcon: Int
        get() = thirdTransportMode?.toTransportationType()?.whiteIconResource ?: 0
    val whiteFourthIcon: Int
        get() = fourthTransportMode?.toTransportationType()?.whiteIconResource ?: 0

    /**
     * Example: modes [bus, rail] give primary bus, secondary rail, third null, so thirdIcon is 0
     * and getThirdTypeName returns an empty string.
     */
    val primaryTransportMode: TransportMode get() = transportModes.firstOrNull() ?: TransportMode.unknown
    val secondaryTransportMode: TransportMode? get() = transportModes.getOrNull(1)
    val thirdTransportMode: TransportMode? get() = transportModes.getOrNull(2)
    val fourthTransportMode: TransportMode? get() = transportModes.getOrNull(3)

    /**
     * Falls back to the literal "Stop" when the mapped name resource id is 0.
     */
    override fun getTypeName(context: Context): String {
        val transportName = primaryTransportMode.toTransportationType()!!.transportName
        return if (transportName == 0) {
            "Stop"
        } else {
            context.getString(transportName)
        }
    }

    /**
     * An empty string covers both a missing second mode and a mode with no name resource.
     */
    fun getSecondaryTypeName(context: Context): String {
        val transportName = secondaryTransportMode?.toTransportationType()?.transportName
        return if (transportName == null || transportName == 0) {
            ""
        } else {
            context.getString(transportName)
        }
    }

    fun getThirdTypeName(context: Context): String {
        val transportName = thirdTransportMode?.toTransportationType()?.transportName
        return if (transportName == null || transportName == 0) {
            ""
        } else {
            context.getString(transportName)
        }
    }

    fun getFourthTypeName(context: Context): String {
        val transportName = fourthTransportMode?.toTransportationType()?.transportName
        return if (transportName == null || transportName == 0) {
            ""
        } else {
            context.getString(transportName)
        }
    }

    override fun onClick(activity: Activity) {
        RecentPlaceRecorder().recordRecentPlace(this)
        activity.startActivity(DeparturesActivity.createIntent(activity, this))
    }

    /**
     * Adds secondaryIcon to Place's hash so that objects equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + secondaryIcon
        return result
    }

    /**
     * Two stops that are equal as Places but differ in their second transport mode's icon compare
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) && other is StopPlace && other.secondaryIcon == secondaryIcon
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in Creator.createFromParcel; modes are stored as a
     * count followed by each enum name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(locality)
        out.writeString(county)
        out.writeParcelable(latLng, flags)
        out.writeInt(transportModes.size)
        for (item in transportModes) {
            out.writeString(item.name)
        }
    }

    class Creator : Parcelable.Creator<StopPlace> {
        override fun createFromParcel(parcel: Parcel): StopPlace {
            val id = parcel.readString()
            val name = parcel.readString()
            val description = parcel.readString()
            val country = parcel.readString()
            // The third and fourth strings read are the locality and county written by
            // writeToParcel.
            val latLng = parcel.readParcelable<LatLng>(StopPlace::class.java.classLoader)
            val typeListSize = parcel.readInt()
            val stopOvertakenByList = mutableListOf<TransportMode>()

            for (i in 0 until typeListSize) {
                // valueOf accepts these strings because writeToParcel wrote enum names; a name not
                // in TransportMode would throw IllegalArgumentException.
                stopOvertakenByList.add(TransportMode.valueOf(parcel.readString()!!))
            }

            return StopPlace(id!!, name!!, description!!, country!!, latLng!!, stopOvertakenByList)
        }

        override fun newArray(size: Int): Array<StopPlace?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StopPlace> = Creator()

        // Distinct, sorted transport modes of all quays, limited to the supported ones
        private fun <T> List<T?>?.transportModesOf(quayOf: (T) -> QuayFragment?): List<TransportMode> {
            // Example: quays with modes [bus], [bus, tram] and a null quay flatten to [bus, bus,
            // tram], which becomes [bus, tram] before sorting and filtering; a null quay list
            // yields an empty list.
            return this?.filterNotNull()
                    ?.mapNotNull { quayOf(it)?.stopPlace?.transportMode?.toList() }
                    ?.flatten()
                    ?.distinct()
                    ?.let { TransportModeSorter.sortByMode(it) }
                    ?.filter { transportMode -> transportMode in getTransportModes() }
                    ?: emptyList()
        }
    }
}
