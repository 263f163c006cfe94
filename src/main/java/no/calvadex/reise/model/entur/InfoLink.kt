package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable

/**
 * A link to more about a situation, with the text to show for it.
 */
data class InfoLink(val uri: String, val label: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uri)
        out.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<InfoLink> {
        override fun createFromParcel(parcel: Parcel) = InfoLink(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<InfoLink?> = arrayOfNulls(size)
    }
}
