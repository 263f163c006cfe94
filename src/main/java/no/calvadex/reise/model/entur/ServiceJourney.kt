/*
 * Represents one service journey with its line, situations, notices and optional capacity data,
 * built from either of two GraphQL fragments and writable to an Android Parcel. writeToParcel
 * fixes the layout and createFromParcel reads it back in the same order: id, line, then a count
 * and that many situations, then a count and that many notices. Last come capacity and
 * capacityQuality, each as a 0/1 flag followed, when 1, by the enum name.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import app.format.filterSituations
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment
import no.calvadex.reise.model.Capacity
import no.calvadex.reise.model.CapacityQuality

data class ServiceJourney(val id: String, val line: Line, val situations: List<Situation>,
    val notices: List<Notice>, val capacity: Capacity? = null,
    val capacityQuality: CapacityQuality? = null) : Parcelable {

    /**
     * Capacity fields keep their null defaults; situations are mapped and then passed through
     * filterSituations.
     */
    constructor(apollo: ServiceJourneyFragment): this(
            apollo.id,
            Line(apollo.line.lineFragment),
            apollo.situations.map { Situation(it.situationFragment) }.toList().filterSituations(),
            apollo.notices.map { Notice(it) }
    )
    /**
     * Only id and line come from this fragment, and both lists start empty. publicCode!! throws if
     * the line has no public code.
     */
    constructor(serviceJourneyInfo: QuayWithDeparturesFragment.ServiceJourney): this(
            serviceJourneyInfo.id,
            Line(serviceJourneyInfo.line.id, serviceJourneyInfo.line.publicCode!!),
            listOf(),
            listOf())

    companion object CREATOR : Parcelable.Creator<ServiceJourney> {
        override fun createFromParcel(parcel: Parcel): ServiceJourney {
            val id = parcel.readString()!!
            val line = Line.createFromParcel(parcel)
            val situations = ArrayList<Situation>().apply {
                repeat(parcel.readInt()) { add(Situation.CREATOR.createFromParcel(parcel)) }
            }
            val notices = ArrayList<Notice>().apply {
                repeat(parcel.readInt()) { add(Notice.createFromParcel(parcel)) }
            }
            // A flag of 0 means null. Otherwise the stored name must match a Capacity constant, or
            // valueOf throws IllegalArgumentException.
            val capacity: Capacity? = if(parcel.readInt() == 0) null else
                Capacity.valueOf(parcel.readString()!!)
            val capacityQuality: CapacityQuality? = if(parcel.readInt() == 0) null else
                CapacityQuality.valueOf(parcel.readString()!!)
            return ServiceJourney(id, line, situations, notices, capacity, capacityQuality)
        }

        override fun newArray(size: Int): Array<ServiceJourney?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        line.writeToParcel(dest, flags)
        with(dest) {
            writeInt(situations.size)
            situations.forEach { it.writeToParcel(this, flags) }
        }
        with(dest) {
            writeInt(notices.size)
            notices.forEach { it.writeToParcel(this, flags) }
        }
        // For example, a null capacity and a set capacityQuality write 0, then 1 followed by the
        // quality's name.
        if(capacity == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeString(capacity.name)
        }
        if(capacityQuality == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeString(capacityQuality.name)
        }

    }

    override fun describeContents(): Int {
        return 0
    }
}
