/*
 * Groups the estimated calls for one line, quay and destination text, together with a display
 * colour, and passes the group between Android components as a Parcelable. toDepartureGroupBundle
 * flattens it into a DepartureGroupBundle of pathway departures. The notice and situation checks
 * look only at the first call and return false for an empty list. lineFromStopLocation is not
 * written to the parcel, so it is null after unparcelling.
 */
package no.calvadex.reise.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.entur.EstimatedCall
import no.calvadex.reise.model.entur.Line
import no.calvadex.reise.model.entur.Quay

data class DepartureGroup(
    val line: Line,
    var quay: Quay,
    var estimatedCalls: List<EstimatedCall>,
    val frontText: String,
    val lineColor: Int
) : Parcelable {

    var lineFromStopLocation: LatLng? = null

    fun hasNotices() = this.estimatedCalls.isNotEmpty() && this.estimatedCalls.first().assembleNotices().isNotEmpty()

    fun hasSituations() = this.estimatedCalls.isNotEmpty() && this.estimatedCalls.first().assembleSituations().isNotEmpty()

    fun isRailOrMetro() = this.line.transportMode == TransportMode.rail || this.line.transportMode == TransportMode.metro

    fun toDepartureGroupBundle(): DepartureGroupBundle {
        // Builds a fresh Quay from only these four fields of the current quay.
        val stat = Quay(
            id = quay.id,
            quayId = quay.quayId,
            transportMode = quay.transportMode,
            name = quay.name
        )
        return DepartureGroupBundle(
            quay = stat,
            lineId = line.id,
            frontText = frontText,
            publicCode = line.publicCode,
            pathwayDepartures = estimatedCalls
                .map { it.toPathwayDeparture(quay) }
                .distinctBy { it.preferredDepartureTime }
                .sortedBy { it.preferredDepartureTime },
            lineColor = lineColor
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match createFromParcel exactly. The call count goes first so the
        // reader knows how many calls follow.
        line.writeToParcel(out, flags)
        quay.writeToParcel(out, flags)
        out.writeInt(estimatedCalls.size)
        estimatedCalls.forEach { it.writeToParcel(out, flags) }
        out.writeString(frontText)
        out.writeInt(lineColor)
    }

    class Creator : Parcelable.Creator<DepartureGroup> {
        /**
         * Reads fields in writeToParcel order; a null frontText throws through !!.
         */
        override fun createFromParcel(parcel: Parcel) = DepartureGroup(
            Line.CREATOR.createFromParcel(parcel),
            Quay.CREATOR.createFromParcel(parcel),
            (0 until parcel.readInt()).map { EstimatedCall.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<DepartureGroup?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartureGroup> = Creator()
    }
}
