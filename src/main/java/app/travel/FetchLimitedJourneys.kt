/*
 * Binds a view model, a search and a chosen limit, and when invoked returns fetchTripsOf for that
 * search with the limit passed through unchanged.
 */
package app.travel

import kotlinx.coroutines.CoroutineScope
import no.calvadex.reise.model.entur.TravelSearch

internal class FetchLimitedJourneys(
    private val viewModel: TravelResultsViewModel,
    private val search: TravelSearch,
    private val limit: Int
) {
    suspend fun invokeTyped(scope: CoroutineScope): Any? {
        return viewModel.fetchTripsOf(search, limit)
    }

}
