/*
 * Feeds a mixed list of rows to a delegate-based list adapter. Three delegates, registered under
 * view types 1 to 3, draw pathway, error and departure rows. Every new list goes through
 * setMarkers, where a DepartureDiffCallback compares the old and new rows.
 */
package app.departures2

import android.content.Context
import concurrency.LatestConcurrencyListAdapter
import app.departures.error.ErrorAdapterDelegate
import items.DepartureItemAdapterDelegate
import no.calvadex.reise.model.DepartureGroupBundle
import ruter.pathway.adapter.PathwayAdapter

class DepartureAdapter(context: Context, departureGroup: DepartureGroupBundle) : LatestConcurrencyListAdapter<Any>() {
    init {
        items = emptyList()

        delegates.addDelegate(1, PathwayAdapter(context, departureGroup))
        delegates.addDelegate(2, ErrorAdapterDelegate())
        delegates.addDelegate(3, DepartureItemAdapterDelegate())
    }

    /** New rows go through the diff (setMarkers), so the list redraws what changed. */
    override fun setItems(items: List<Any>?) = setMarkers(items.orEmpty())

    override fun createDiffCallback(oldItems: List<Any>, newItems: List<Any>): DepartureDiffCallback {
        return DepartureDiffCallback(oldItems, newItems)
    }

    companion object
}
