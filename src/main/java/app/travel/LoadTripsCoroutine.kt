/*
 * Runs one travel search. It starts the default journey fetch at once and, depending on the two
 * pass flags, one or both lazily started bike fetches, then merges the results and publishes them
 * on the main thread. When the default search yields one to four proposals that are not walk-only,
 * it repeats the search up to four more times. Each repeat starts one minute after the last
 * proposal's departure and publishes the growing list after every round. All fetches run inside
 * one coroutineScope, so a failure in any child cancels the others and reaches the single catch,
 * which reports the error on the main thread.
 */
package app.travel

import app.travel.item.TravelProposalItem

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import no.calvadex.reise.model.entur.TravelSearch

import travel.results.adapter.TravelResultItem

import bike.TripPatternResult

import search.walk.WalkTripPattern as BikeTripResult

class LoadTripsCoroutine(
    private val firstPass: Boolean,
    private val secondPass: Boolean,
    private val viewModel: TravelResultsViewModel,
    private val search: TravelSearch
) {

    suspend fun load() {

        try {

            coroutineScope {

                // Lazy jobs do no work until start() or await() is called, so a pass that is
                // switched off never fetches.
                val fetchJourneysAll: Deferred<BikeTripResult?> =
                    async(start = CoroutineStart.LAZY) {
                        FetchAllJourneys(viewModel, search).invokeTyped(this) as BikeTripResult?
                    }

                val fetchJourneys: Deferred<TripPatternResult?> =
                    async(start = CoroutineStart.LAZY) {
                        FetchJourneys(viewModel, search).invokeTyped(this) as TripPatternResult?
                    }

                val fetchDefault: Deferred<List<TravelResultItem>> =
                    async(start = CoroutineStart.DEFAULT) {
                        FetchDefaultJourneys(viewModel, search).invokeTyped(this) as List<TravelResultItem>
                    }

                var journeysBikeAll: BikeTripResult? = null
                var journeysBike: TripPatternResult? = null
                // Both jobs are started before either is awaited so they run concurrently;
                // awaiting a lazy job alone would start it and run the two in sequence.
                if (firstPass && secondPass) {
                    fetchJourneysAll.start()
                    fetchJourneys.start()

                    journeysBikeAll = fetchJourneysAll.await()
                    journeysBike = fetchJourneys.await()

                } else if (firstPass) {
                    journeysBike = fetchJourneys.await()

                } else if (secondPass) {
                    journeysBikeAll = fetchJourneysAll.await()
                }
                // Cancels whichever lazy job was never started so the scope is not left waiting on
                // an idle child; cancelling a job that already finished has no effect.
                fetchJourneysAll.cancel()
                fetchJourneys.cancel()

                val journeysDefault = fetchDefault.await()

                val journeyItems =
                    viewModel.buildJourneyItemsOf(
                        journeysBikeAll,
                        journeysBike,
                    )

                withContext(Dispatchers.Main) {
                    PublishMergedResults(viewModel, search, journeyItems, journeysDefault).invokeTyped(this)
                }

                // Example: three default proposals that are not all walking enter the extension
                // loop; zero, or five and more, go straight to the else branch.
                if (journeysDefault.size in 1..4 && !viewModel.isWalkOnlyOf(journeysDefault)) {

                    var defaultCopy = journeysDefault
                    // At most four extra searches; the loop breaks early once the accumulated list
                    // holds more than four items.
                    for (i in 1..4) {

                        // If the last proposal departs at 10:20, the next search starts at 10:21;
                        // if the last item is not a TravelProposalItem, the !! throws and the
                        // outer catch reports it.
                        if (defaultCopy.size in 1..4) {

                            // the next search starts just after the departure of the last proposal
                            val searchTime =
                                (defaultCopy.last() as? TravelProposalItem)?.tripPattern?.startTime?.plusMinutes(1)!!

                            // The new results are appended to defaultCopy only after they are
                            // published, so each round searches from the newest last departure.
                            val latestJourneys =
                                withContext(Dispatchers.IO) {
                                    FetchJourneysForTime(
                                        viewModel,
                                        search,
                                        searchTime,
                                        defaultCopy
                                    )
                                    .invokeTyped(this) as List<TravelResultItem>
                                }

                            withContext(Dispatchers.Main) {
                                PublishMergedResultsCopy(
                                    viewModel,
                                    search,
                                    journeyItems,
                                    defaultCopy + latestJourneys,
                                )
                                .publishMergedResults(this)
                            }

                            defaultCopy = defaultCopy + latestJourneys

                        } else {
                            break

                        }
                    }
                    // The final accumulated list is published through the filtered path once the
                    // loop ends, whether it finished all rounds or broke early.
                    withContext(Dispatchers.Main) {
                        PublishFilteredResults(
                            viewModel,
                            search,
                            journeyItems,
                            defaultCopy,
                        )
                        .invokeTyped(this)
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        PublishOrReportEmpty(viewModel, journeysDefault, search, journeyItems).invokeTyped(this)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the fetches or the publishers ends up here and is reported on the
            // main thread.
            withContext(Dispatchers.Main) {
                ReportSearchError(viewModel, e, search).invokeTyped(this)
            }
        }
    }
}
