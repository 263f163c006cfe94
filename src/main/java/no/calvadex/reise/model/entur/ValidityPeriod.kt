/*
 * A start and end time that can be passed in a Parcel; both DateTime values go through Java
 * serialization.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class ValidityPeriod(val startTime: DateTime, val endTime: DateTime) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads startTime and then endTime, so this write order must stay the same or
     * the two times come back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startTime)
        out.writeSerializable(endTime)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ValidityPeriod> {
            override fun createFromParcel(source: Parcel): ValidityPeriod {
                val startTime = source.readSerializable() as DateTime
                val endTime = source.readSerializable() as DateTime

                return ValidityPeriod(startTime, endTime)
            }
            override fun newArray(size: Int): Array<ValidityPeriod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
