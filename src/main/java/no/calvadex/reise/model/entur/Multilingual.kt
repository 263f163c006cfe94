/*
 * Carries one language's text of a situation through a Parcel as two strings, either of which may
 * be null. createFromParcel reads them in the order writeToParcel writes them, value first, then
 * language.
 */
package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable

/**
 * One text of a situation in one language ("nb", "no", "en" ...).
 */
data class Multilingual(val value: String?, val language: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(language)
    }

    companion object CREATOR : Parcelable.Creator<Multilingual> {
        override fun createFromParcel(parcel: Parcel) = Multilingual(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Multilingual?> = arrayOfNulls(size)
    }
}
