/*
 * Ends a search by choosing between returning a combined list, publishing results with or without
 * a footer, and reporting an error. Unlike the other publish classes, items are ordered search
 * items, extra, then trips.
 */
package app.travel

import app.travels.ResultsFooterItem
import kotlinx.coroutines.CoroutineScope
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.travel.NoJourneysFoundException

internal class PublishOrReportEmpty(
    private val viewModel: TravelResultsViewModel,
    private val trips: List<Any?>,
    private val search: TravelSearch,
    private val extra: List<Any?>
) {
    suspend fun invokeTyped(scope: CoroutineScope): Any? {
        // Runs before the when, so every branch, including the error path, leaves loading off.
        this@PublishOrReportEmpty.viewModel.loading.value = false
        // Checked top-down, so walk-only trips win even when extra is non-empty; with trips and
        // extra both empty, the stored error, or else NoJourneysFoundException, goes to
        // handleError.
        return when {
            // The combined list is only returned here, not published
            this@PublishOrReportEmpty.viewModel.isWalkOnlyOf(this@PublishOrReportEmpty.trips) -> this@PublishOrReportEmpty.viewModel.buildResultItems(this@PublishOrReportEmpty.search) + this@PublishOrReportEmpty.extra + this@PublishOrReportEmpty.trips
            this@PublishOrReportEmpty.trips.isNotEmpty() -> { this@PublishOrReportEmpty.viewModel.results.value = (this@PublishOrReportEmpty.viewModel.buildResultItems(this@PublishOrReportEmpty.search) + this@PublishOrReportEmpty.extra + this@PublishOrReportEmpty.trips).plus(ResultsFooterItem()) }
            this@PublishOrReportEmpty.extra.isNotEmpty() -> { this@PublishOrReportEmpty.viewModel.results.value = this@PublishOrReportEmpty.viewModel.buildResultItems(this@PublishOrReportEmpty.search) + this@PublishOrReportEmpty.extra }
            else -> this@PublishOrReportEmpty.viewModel.handleError(this@PublishOrReportEmpty.viewModel.error ?: NoJourneysFoundException(), this@PublishOrReportEmpty.search)
        }
    }

}
