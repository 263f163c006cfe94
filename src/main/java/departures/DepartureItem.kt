/*
 * Wraps a DepartureGroup with its favorite flag and an optional error as a list item, and derives
 * its display rows from the group's estimated calls.
 */
package departures

import app.format.TimeFormatter
import app.ui.list.ItemListingHost
import errors.RuterError
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.DepartureGroup

data class DepartureItem(
        internal val departureGroup: DepartureGroup,
        var isFavorite: Boolean,
        val error: RuterError? = null
) : ItemListingHost {

    // One row per distinct departure time
    val departureRows: List<DepartureTimeSpecificInfo>
        get() {
            // distinctBy keeps the first call for each time, so two calls at 12:05 give one row
            // with the first call's realtime flag and capacity.
            return departureGroup.estimatedCalls.distinctBy { it.preferredDepartureTime }.map { estimatedCall ->
                DepartureTimeSpecificInfo(
                    TimeFormatter.formatDepartureText(MainApplication.app.applicationContext, estimatedCall.preferredDepartureTime, estimatedCall.realtime, false),
                    estimatedCall.serviceJourney?.capacity,
                    estimatedCall.serviceJourney?.capacityQuality
                )
            }
        }
}
