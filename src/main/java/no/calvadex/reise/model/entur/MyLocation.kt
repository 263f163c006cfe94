/*
 * Presents the device's position as a Place with a fixed id, an empty locality and county, and the
 * address icons. Only the optional position and the name pass through a Parcel; every other
 * property is fixed in the class.
 */
package no.calvadex.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * The device's position as a place: a search from or to it asks for the position when it runs.
 * [location] is the position once known (0,0 until then).
 */
class MyLocation @JvmOverloads constructor(
    val location: LatLng? = null,
    override val name: String = "Min posisjon"
) : Place() {

    /**
     * Every MyLocation has this same id, whatever its position, so two instances with different
     * positions still share one id.
     */
    override val id: String = "myLocation"
    override val locality: String = ""
    override val county: String = ""
    override val latLng: LatLng
        get() = location ?: LatLng(0.0, 0.0)
    override val icon: Int = R.drawable.ic_place_address
    override val whiteIcon: Int = R.drawable.ic_place_address_white
    override val type: PlaceType = PlaceType.MY_LOCATION

    /**
     * The type name is this fixed text; the context is not read.
     */
    override fun getTypeName(context: Context): String = "MyLocation"

    /**
     * A click on this place does nothing.
     */
    override fun onClick(activity: Activity) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null location is written as a null parcelable and read back as null, so a position
        // that is not yet known stays unknown after the trip through the parcel.
        out.writeParcelable(location, flags)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MyLocation> {
        override fun createFromParcel(parcel: Parcel): MyLocation =
            MyLocation(parcel.readParcelable(MyLocation::class.java.classLoader), parcel.readString()!!)

        override fun newArray(size: Int): Array<MyLocation?> = arrayOfNulls(size)
    }
}
