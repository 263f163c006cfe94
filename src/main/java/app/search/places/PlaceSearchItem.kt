package app.search.places

import android.app.Activity
import android.content.Context
import android.view.View
import no.calvadex.reise.model.entur.Place

/**
 * The click listener of a place row: a tap opens the place (Place.onClick, e.g. a stop's
 * departures). [list] is what the row was listed with; subclasses handle the tap otherwise.
 */
open class PlaceSearchItem @JvmOverloads constructor(
    context: Context,
    val place: Place,
    val list: List<*> = emptyList<Any>()
) : View.OnClickListener {

    protected val activity: Activity = context as Activity

    override fun onClick(view: View) = place.onClick(activity)
}
