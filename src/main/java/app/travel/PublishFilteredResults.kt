/*
 * Publishes a finished list: loading is switched off, then results becomes the items built from
 * the search, followed by trips, extra and one footer item.
 */
package app.travel

import app.travels.ResultsFooterItem
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import no.calvadex.reise.model.entur.TravelSearch

internal class PublishFilteredResults(
    private val viewModel: TravelResultsViewModel,
    private val search: TravelSearch,
    private val trips: List<Any?>,
    private val extra: List<Any?>
) {
    suspend fun invokeTyped(scope: CoroutineScope) {
        viewModel.loading.value = false
        viewModel.results.value = (viewModel.buildResultItems(search) + trips + extra).plus(
            ResultsFooterItem()
        )
    }

}
