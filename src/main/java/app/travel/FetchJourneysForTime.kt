/*
 * Fetches trips again for a copy of the search moved to a given time, sizing the request by how
 * many extra items already exist.
 */
package app.travel

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import no.calvadex.reise.model.entur.TravelSearch
import org.joda.time.DateTime

internal class FetchJourneysForTime(
    private val viewModel: TravelResultsViewModel,
    private val search: TravelSearch,
    private val time: DateTime,
    private val extra: List<Any?>
) {
    suspend fun invokeTyped(scope: CoroutineScope): Any? {
        val copy = search.copy(
            searchTime = time
        )
        // With three extra items this asks for 6 - 3 = 3; with six or more it is zero or below.
        val integer = 6 - extra.size
        return viewModel.fetchTripsOf(copy, integer)
    }

}
