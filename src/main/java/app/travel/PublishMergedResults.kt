/*
 * Replaces the results with the items built from the search, then trips, then extra, adding no
 * footer and leaving the loading flag as it is.
 */
package app.travel

import kotlinx.coroutines.CoroutineScope
import no.calvadex.reise.model.entur.TravelSearch

internal class PublishMergedResults(
    private val viewModel: TravelResultsViewModel,
    private val search: TravelSearch,
    private val trips: List<Any?>,
    private val extra: List<Any?>
) {
    suspend fun invokeTyped(scope: CoroutineScope) {
        viewModel.results.value = viewModel.buildResultItems(search) + trips + extra as List<Any?>
    }

}
