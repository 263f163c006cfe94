package state

import android.content.Context
import app.quay.HeaderItem
import app.ui.list.ItemListingHost
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.DepartureGroup
import no.calvadex.reise.model.entur.Line
import no.calvadex.reise.model.entur.Quay

/**
 * Builds the departure groups of a quay and splits the rows of a stop into its tabs.
 */
object DepartureSource {

    /**
     * One group per line and front text, in the order of the quay's first call of each; calls
     * without a service journey have no line and are left out.
     */
    @JvmStatic
    fun fetch(context: Context, quay: Quay): List<DepartureGroup> =
        quay.estimatedCalls.orEmpty()
            .filter { it.serviceJourney != null }
            .groupBy { it.serviceJourney!!.line.publicCode + it.frontText }
            .values
            .map { calls ->
                val line = calls.first().serviceJourney!!.line
                DepartureGroup(line, quay, calls, calls.first().frontText, line.colour)
            }

    /**
     * The rows of each mode's tab: a quay's header and the rows after it up to the next header go
     * to the tab of the quay's mode. Modes past the fourth get no tab; with no modes all rows go
     * to the first tab.
     */
    @JvmStatic
    fun resultFor(items: List<ItemListingHost>, modes: List<TransportMode>): SortingResult {
        if (modes.isEmpty()) return SortingResult(items, null, null, null)
        val tabs = modes.take(4).map { mutableListOf<ItemListingHost>() }
        var tab: MutableList<ItemListingHost>? = null
        for (item in items) {
            if (item is HeaderItem) {
                tab = tabs.getOrNull(modes.indexOf(item.quay.transportMode))
            }
            tab?.add(item)
        }
        return SortingResult(tabs[0], tabs.getOrNull(1), tabs.getOrNull(2), tabs.getOrNull(3))
    }
}
