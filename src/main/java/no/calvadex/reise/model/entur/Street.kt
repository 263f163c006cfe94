/*
 * Models a street address as a Place with fixed address icons, the literal type name "Street" and
 * a click that does nothing. Its popup menu is Place's menu with the departures entry hidden.
 * Parceling writes id, name, locality, county, street and position, and the Creator reads them
 * back in that order. The class and its street property are open, so subclasses can override them.
 */
package no.calvadex.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.google.android.gms.maps.model.LatLng
import no.calvadex.ostfoldkollektivtrafikk.R

open class Street(
        override val id: String,
        override val name: String,
        override val locality: String,
        override val county: String,
        open val street: String,
        override val latLng: LatLng
) : Place() {
    override val type: PlaceType
        get() = PlaceType.STREET

    override val whiteIcon: Int
        get() = R.drawable.ic_place_address_white

    override val icon: Int
        get() = R.drawable.ic_place_address

    override fun getTypeName(context: Context): String = "Street"

    override fun onClick(activity: Activity) = Unit

    /**
     * Only the view_departures item is hidden; the other entries stay as Place builds them.
     */
    override fun getPopMenu(context: Context, view: View): PopupMenu {
        val popupMenu = super.getPopMenu(context, view)

        val menu = popupMenu.menu
        menu.findItem(R.id.view_departures).isVisible = false

        return popupMenu
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * street is written before latLng, matching the argument order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(locality)
        parcel.writeString(county)
        parcel.writeString(street)
        parcel.writeParcelable(latLng, flags)
    }

    class Creator : Parcelable.Creator<Street> {
        override fun createFromParcel(parcel: Parcel): Street {
            // Arguments follow the write order exactly; each non-null assertion throws if the
            // parcel holds null at that position.
            return Street(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(Street::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Street?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Street> = Creator()
    }
}
