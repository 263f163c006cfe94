/*
 * Binds a view model to one search so a coroutine can later run fetchTripsOf with only the search
 * and return what it yields.
 */
package app.travel

import kotlinx.coroutines.CoroutineScope
import no.calvadex.reise.model.entur.TravelSearch

internal class FetchDefaultJourneys(
    private val viewModel: TravelResultsViewModel,
    private val search: TravelSearch
) {
    suspend fun invokeTyped(scope: CoroutineScope): Any? {
        return viewModel.fetchTripsOf(
            search
        )
    }

}
