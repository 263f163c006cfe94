/*
 * Holds the parcelable, display-ready form of a departure group: its quay, line id, public code,
 * destination text, colour and pathway departures. It builds analytics parameters for a favourite
 * and turns each departure into a DepartureTab with formatted time text. It writes itself to a
 * Parcel and reads itself back in one fixed field order.
 */
package no.calvadex.reise.model

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import departures.DepartureTab
import no.calvadex.reise.model.entur.Quay
import app.format.formatDepartureText

class DepartureGroupBundle(
    val quay: Quay,
    val lineId: String,
    val frontText: String,
    val publicCode: String,
    var pathwayDepartures: List<PathwayDeparture>,
    val lineColor: Int
) : Parcelable {

    fun getAnalyticsInfoForFavorite(): Bundle {
        return Bundle().apply {
            putString("LineNumber", publicCode)
            putString("lineDestination", frontText)
            putString("fromStop", quay.name)
        }
    }

    /**
     * Produces one tab per departure, in list order. The text comes from the preferred departure
     * time and the realtime flag.
     */
    fun getDeparturesTabsData(context: Context): List<DepartureTab> = pathwayDepartures.map {
        DepartureTab(
            text = formatDepartureText(context, it.preferredDepartureTime, it.realtime),
            quayPublicCode = it.quayPublicCode,
            capacity = it.capacity,
            capacityQuality = it.capacityQuality
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the quay, three strings, the departure count, each departure and then the colour.
        // createFromParcel must read them in this same order.
        quay.writeToParcel(out, flags)
        out.writeString(lineId)
        out.writeString(frontText)
        out.writeString(publicCode)
        out.writeInt(pathwayDepartures.size)
        pathwayDepartures.forEach { it.writeToParcel(out, flags) }
        out.writeInt(lineColor)
    }

    class Creator : Parcelable.Creator<DepartureGroupBundle> {
        /**
         * Each of the three strings is asserted non-null with !!, so a null read here throws.
         */
        override fun createFromParcel(parcel: Parcel) = DepartureGroupBundle(
            Quay.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            (0 until parcel.readInt()).map { PathwayDeparture.CREATOR.createFromParcel(parcel) },
            parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<DepartureGroupBundle?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartureGroupBundle> = Creator()
    }
}
