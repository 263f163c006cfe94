/*
 * Holds a Place that also carries a second name, myName, and a myPlaceType value, and moves it
 * through an Android Parcel. writeToParcel and the CREATOR companion must use the same field
 * order. Both enums travel as their names and are restored with valueOf. Clicking does nothing,
 * and the type label is a fixed string.
 */
package no.calvadex.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class MyPlacePlace(
    override val id: String,
    override val name: String,
    val myName: String,
    override val locality: String,
    override val county: String,
    override val latLng: LatLng,
    override val icon: Int,
    override val whiteIcon: Int,

    override val type: PlaceType = PlaceType.STREET,

    val myPlaceType: Type
    ) : Place() {

    companion object CREATOR : Parcelable.Creator<MyPlacePlace> {
        override fun createFromParcel(parcel: Parcel): MyPlacePlace {
            // Reads in the order writeToParcel writes: five strings, the LatLng, two ints, then
            // the two enum names. Any null read throws through !!, and an unknown enum name makes
            // valueOf throw IllegalArgumentException.
            return MyPlacePlace(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<LatLng>(MyPlacePlace::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt(),
                PlaceType.valueOf(parcel.readString()!!),
                Type.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<MyPlacePlace?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getTypeName(context: Context): String {
        return "MyPlacePlace"
    }

    override fun onClick(activity: Activity) {}

    /**
     * The field order here is the contract with createFromParcel, so a new field must go at the
     * same position in both methods or every later read shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(myName)
        out.writeString(locality)
        out.writeString(county)
        out.writeParcelable(latLng, flags)
        out.writeInt(icon)
        out.writeInt(whiteIcon)
        out.writeString(type.name)
        out.writeString(myPlaceType.name)
    }

}
