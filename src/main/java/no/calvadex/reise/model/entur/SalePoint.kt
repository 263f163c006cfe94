/*
 * Models a ticket sale location as a Place with a fixed icon, type and type name, no click action,
 * and Parcelable support. writeToParcel and CREATOR.createFromParcel share one field order (id,
 * name, locality, county, latLng, postalCode, town), so a change to one must be made in the other.
 */
package no.calvadex.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import no.calvadex.ostfoldkollektivtrafikk.R

class SalePoint(override val id: String, override val name: String, override val locality: String, override val county: String, override val latLng: LatLng, private val postalCode: String, private val town: String) : Place() {
    /**
     * Joined from postalCode and town with one space, so postalCode "A1" and town "B" give "A1 B".
     * It is not written to the parcel and is rebuilt on each construction.
     */
    @Transient
    val zip: String = String.format("%s %s", postalCode, town)

    @Transient
    override val type = PlaceType.OTHER

    @Transient
    override val icon = R.drawable.ic_place_sale

    /**
     * Reuses the same drawable as icon.
     */
    @Transient
    override val whiteIcon: Int = icon

    override fun getTypeName(context: Context): String {
        return "Sale point"
    }

    override fun onClick(activity: Activity) {
        // Sale points have no click action.
    }

    companion object CREATOR : Parcelable.Creator<SalePoint> {
        override fun createFromParcel(parcel: Parcel): SalePoint {
            return SalePoint(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(SalePoint::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SalePoint?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(locality)
        dest.writeString(county)
        dest.writeParcelable(latLng, flags)
        dest.writeString(postalCode)
        dest.writeString(town)
    }
}
