/*
 * Holds one departure at a quay and lets Android pass it between components inside a Parcel.
 * writeToParcel writes the fields in a fixed order, and the nested Creator reads them back in
 * exactly that order, so a change on one side must be mirrored on the other. Each optional enum is
 * written as a 0/1 presence flag, followed by the constant's name only when the flag is 1.
 */
package no.calvadex.reise.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.joda.time.DateTime

data class PathwayDeparture(
    val realtime: Boolean,
    val preferredDepartureTime: DateTime,
    val quayPublicCode: String,
    val quayId: String,
    val serviceJourneyId: String,
    val departureDate: Date,
    val aimedDepartureTime: DateTime,
    val capacity: Capacity? = null,
    val capacityQuality: CapacityQuality? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (realtime) 1 else 0)
        dest.writeSerializable(preferredDepartureTime)
        dest.writeString(quayPublicCode)
        dest.writeString(quayId)
        dest.writeString(serviceJourneyId)
        dest.writeSerializable(departureDate)
        dest.writeSerializable(aimedDepartureTime)
        // A null capacity writes only 0. A set one writes 1 and then its name, which
        // createFromParcel turns back into the constant with valueOf.
        if (capacity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(capacity.name)
        }
        if (capacityQuality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(capacityQuality.name)
        }

    }

    class Creator : Parcelable.Creator<PathwayDeparture> {
        /**
         * Reads by position: the casts and the !! on the strings hold only for a parcel produced
         * by writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = PathwayDeparture(
            source.readInt() != 0,
            source.readSerializable() as DateTime,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readSerializable() as Date,
            source.readSerializable() as DateTime,
            if (source.readInt() == 0) null else Capacity.valueOf(source.readString()!!),
            if (source.readInt() == 0) null else CapacityQuality.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<PathwayDeparture?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PathwayDeparture> = Creator()
    }
}
