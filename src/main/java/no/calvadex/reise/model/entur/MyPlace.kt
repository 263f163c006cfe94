package no.calvadex.reise.model.entur

import android.os.Parcel
import android.os.Parcelable

/**
 * One of the user's own places ("home", "work", ...): its row id in the database, the name the
 * user gave it, and the place it stands for (null until one is chosen).
 *
 * The two places seeded on the first start, home (row 1) and work (row 2), show the home and work
 * icons; every other one the place icon.
 */
data class MyPlace @JvmOverloads constructor(
    val dbId: Long?,
    val myName: String,
    val place: Place?,
    val type: Type = when (dbId) {
        1L -> Type.HOME
        2L -> Type.WORK
        else -> Type.POI
    }
) : Parcelable {

    /**
     * The chosen place under the user's name and with this my place's icons. Throws when no place
     * is chosen.
     */
    fun toPlace(): Place = place!!.let {
        MyPlacePlace(it.id, it.name, myName, it.locality, it.county, it.latLng, type.icon, type.whiteIcon, it.type, type)
    }

    override fun describeContents() = 0

    /**
     * createFromParcel reads the fields back in this order; the id after a 0/1 flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (dbId == null) 0 else 1)
        dbId?.let { writeLong(it) }
        writeString(myName)
        writeParcelable(place, flags)
        writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<MyPlace> {
        override fun createFromParcel(parcel: Parcel): MyPlace = with(parcel) {
            MyPlace(
                if (readInt() == 0) null else readLong(),
                readString()!!,
                readParcelable(MyPlace::class.java.classLoader),
                Type.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MyPlace?> = arrayOfNulls(size)
    }
}
