/*
 * Models an area place as a Place with a point-of-interest icon and the AREA type. Clicking it
 * does nothing, and its popup menu lacks the departures entry. An Area is written to a Parcel
 * field by field, and CREATOR must read the fields back in exactly the order writeToParcel writes
 * them.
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

open class Area(override val id: String, override val name: String, override val locality: String, override val county: String, override val latLng: LatLng, val category: List<String>? = null) : Place() {

    @Transient
    override val icon = R.drawable.ic_place_poi

    @Transient
    override val whiteIcon = R.drawable.ic_place_poi_white

    @Transient
    override val type = Place.PlaceType.AREA

    override fun onClick(activity: Activity) {
    }

    override fun getTypeName(context: Context) : String {
        return "Area"
    }

    override fun getPopMenu(context: Context, view: View): PopupMenu {
        val popmenu = super.getPopMenu(context, view)
        val menu = popmenu.menu
        // Hides the departures entry in the menu that Place.getPopMenu builds, so an area's menu
        // shows only the other entries.
        menu.findItem(R.id.view_departures).isVisible = false
        return popmenu
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        writeString(locality)
        writeString(county)
        writeParcelable(latLng, flags)
        // category may be null. Parcel writes a null list as a marker, and createStringArrayList
        // reads that marker back as null.
        writeStringList(category)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Area> {
        override fun createFromParcel(parcel: Parcel): Area {
            // The !! assertions make a parcel that is missing any of the four strings or the
            // LatLng throw instead of building an Area.
            return Area(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readParcelable(Area::class.java.classLoader)!!, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Area?> {
            return arrayOfNulls(size)
        }
    }
}
