/*
 * Binds a view model to one search and, when invoked, returns whatever fetchCycleTripsOf gives for
 * it.
 */
package app.travel

import kotlinx.coroutines.CoroutineScope
import no.calvadex.reise.model.entur.TravelSearch

internal class FetchJourneys(private val viewModel: TravelResultsViewModel, private val search: TravelSearch) {
    suspend fun invokeTyped(scope: CoroutineScope): Any? {
        return viewModel.fetchCycleTripsOf(search)
    }

}
