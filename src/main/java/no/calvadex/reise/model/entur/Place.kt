/*
 * Abstract parcelable base for places: subclasses supply location, icon and type properties, and
 * this class adds the popup menu wiring. getPopMenu builds a PopupMenu and attaches a
 * PlaceMenuClickListener that holds this place, the context and an analytics instance. It then
 * inflates menuRes, which subclasses may override. equals and hashCode both use id, name, latLng,
 * type and icon, so two places that differ only in locality, county or whiteIcon are equal.
 */
package no.calvadex.reise.model.entur

import app.format.AnalyticsHolder.getAnalytics
import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.util.listener.menus.OnPlaceMenuClickListener
import placemenu.PlaceMenuClickListener

abstract class Place : Parcelable {
    abstract val id: String
    abstract val name: String
    abstract val locality: String
    abstract val county: String
    abstract val latLng: LatLng
    abstract val icon: Int
    abstract val whiteIcon: Int
    abstract val type: PlaceType

    @Transient
    open val menuRes: Int = R.menu.item_place

    /**
     * Each constant carries its own integer; MyPlacePlace parcels the constant's name instead.
     */
    enum class PlaceType(val value: Int) {
        STOPPLACE(0),
        AREA(1),
        POI(2),
        STREET(3),
        MY_LOCATION(4),
        ADDRESS(5),
        QUAY(6),
        OTHER(7)
    }

    abstract fun getTypeName(context: Context): String
    abstract fun onClick(activity: Activity)

    private fun getOnMenuItemClickListener(
        context: Context,
        firebaseAnalytics: FirebaseAnalytics,
    ): PopupMenu.OnMenuItemClickListener =
        PlaceMenuClickListener(
            this,
            context,
            firebaseAnalytics,
        )

    /**
     * Only `is Place` is checked, so instances of two different subclasses are equal when these
     * five fields match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Place && other.id == id && other.name == name && other.latLng == latLng && other.type == type && other.icon == icon
    }

    /**
     * Builds a listener of a different type from the popup one, and spreads the vararg ids of
     * inactive menu items into it.
     */
    fun getMenuClickListener(
        context: Activity,
        vararg inactiveMenuItems: Int,
    ): OnPlaceMenuClickListener {
        return OnPlaceMenuClickListener(this, context, *inactiveMenuItems)
    }

    open fun getPopMenu(context: Context, view: View): PopupMenu {
        val popup = PopupMenu(context, view)
        popup.setOnMenuItemClickListener(getOnMenuItemClickListener(
            context,
            getAnalytics(context)
        ))
        // Here we specify which menu resource file we want the popup menu to
        // show its options from
        popup.menuInflater.inflate(menuRes, popup.menu)
        return popup
    }

    /**
     * Folds the same five fields as equals with a multiplier of 31, so equal places get equal hash
     * codes.
     */
    override fun hashCode(): Int =
        ((31 * ((31 * ((31 * ((31 * id.hashCode()) + name.hashCode())) + latLng.hashCode())) + type.hashCode())) + icon)

    override fun toString(): String {
        return this::class.java.toString() +
                "(id='$id', name='$name', county='$county', type=$type)"
    }
}
