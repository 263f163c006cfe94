package app.widget

import android.content.Context
import errors.RuterError
import no.calvadex.reise.widget.departures.models.DeparturesWidgetDeparture

/**
 * The widget's list as its presenter sees it: it gets the favourites' next departures, or an error.
 */
interface DepartureWidgetView {
    val context: Context

    fun onResponse(pathwayDepartures: List<DeparturesWidgetDeparture>, hasFavorites: Boolean)

    fun onError(error: RuterError)

    fun showDepartures(departures: List<DeparturesWidgetDeparture>, hasFavorites: Boolean) = onResponse(departures, hasFavorites)

    fun showError(error: RuterError) = onError(error)
}
