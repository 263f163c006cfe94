/*
 * Pairs a header string with a body string and makes the pair Parcelable. writeToParcel writes the
 * two strings in order, and the Creator reads them back in that same order.
 */
package no.calvadex.reise.model.reis3

import android.os.Parcel
import android.os.Parcelable

data class InfoBox(var header: String,
              var body: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(header)
        out.writeString(body)
    }
    class Creator : Parcelable.Creator<InfoBox> {
        override fun createFromParcel(parcel: Parcel): InfoBox {
            // The reads must follow the write order (header, then body); !! throws if either
            // string comes back null.
            return InfoBox(parcel.readString()!!, parcel.readString()!!)
        }
        override fun newArray(i: Int): Array<InfoBox?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBox> = Creator()
    }
}
