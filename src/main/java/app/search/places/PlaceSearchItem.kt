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
    place: Place,
    val list: List<*> = emptyList<Any>()
) : View.OnClickListener {

    protected val activity: Activity = context as Activity

    // A function, not a property: subclasses keep a place of their own under that name.
    private val clickedPlace = place

    fun getPlace(): Place = clickedPlace

    override fun onClick(view: View) = clickedPlace.onClick(activity)
}
