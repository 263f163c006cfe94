/*
 * Binds a view model to one search so a coroutine can later call fetchWalkTripsOf on it and get
 * back its result.
 */
package app.travel

import kotlinx.coroutines.CoroutineScope
import no.calvadex.reise.model.entur.TravelSearch

internal class FetchAllJourneys(
    private val viewModel: TravelResultsViewModel,
    private val search: TravelSearch
) {
    suspend fun invokeTyped(scope: CoroutineScope): Any? {
        return viewModel.fetchWalkTripsOf(search)
    }

}
