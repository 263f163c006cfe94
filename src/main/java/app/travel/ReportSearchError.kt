/*
 * Forwards a stored Throwable, together with its search, to the view model's handleError when
 * invoked in a coroutine.
 */
package app.travel

import kotlinx.coroutines.CoroutineScope
import no.calvadex.reise.model.entur.TravelSearch

internal class ReportSearchError(
    private val viewModel: TravelResultsViewModel,
    private val error: Throwable,
    private val search: TravelSearch
) {
    suspend fun invokeTyped(scope: CoroutineScope) {
        viewModel.handleError(error, search)
    }
}
