/*
 * Fetches upcoming departures for a list of saved departure groups with one GraphQL query and
 * fills each group with the calls that match it. buildVariables collects the distinct stop and
 * line ids into the query. loadDepartures runs that query, attaches the matching estimated calls
 * to the given groups in place, then emits each group once. The injected fields are filled in the
 * init block through MainApplication.component, so that component must exist before this class is
 * constructed.
 */
package app.stops

import app.graphql.query.FavoriteDeparturesQuery
import app.model.InputWhiteListed
import javax.inject.Inject
import com.apollographql.apollo3.rx2.rxSingle
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.DepartureGroup
import no.calvadex.reise.model.entur.EstimatedCall
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import io.reactivex.Observable
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class FavoriteDeparturesRepository {
    @Inject
    lateinit var apolloClient: ApolloClient

    @Inject
    lateinit var database: KKReiseDatabase

    init {
        MainApplication.component.inject(this)
    }

    fun loadDepartures(
        favoriteDepartures: List<DepartureGroup>,
        resultCount: Int
    ): Observable<DepartureGroup> {
        // An empty list returns an empty stream and sends no query.
        if (favoriteDepartures.isEmpty()) {
            return Observable.empty()
        }
        val convertFavoriteLocationsToGroups = apolloClient.query(
            buildVariables(
                favoriteDepartures,
                resultCount
            )
        )
            .rxSingle()
            .toObservable()
            .flatMapIterable {
                // If data or stopPlaces is null, no group is updated, but the groups are still
                // emitted. A null entry in stopPlaces throws here.
                it.data?.stopPlaces?.forEach { fragment ->
                    val stopPlace = StopPlace(fragment!!.fragment)

                    // A group belongs to a stop place when its quay id equals the stop place id.
                    val favouriteDeparturesForStopPlace = favoriteDepartures.filter {
                        it.quay.id == stopPlace.id
                    }

                    val totalEstimatedCallsForStopPlace = mutableListOf<EstimatedCall>()
                    stopPlace.quays.orEmpty().forEach { quay ->
                        quay.estimatedCalls?.forEach { estimatedCall ->
                            estimatedCall.quay = quay.copy(estimatedCalls = emptyList())
                        }
                        totalEstimatedCallsForStopPlace.addAll(quay.estimatedCalls.orEmpty())
                    }

                    favouriteDeparturesForStopPlace.forEach { favoriteDepartureGroup ->

                        val estimatedCallsForFavouriteDeparture =
                            totalEstimatedCallsForStopPlace.filter { estimatedCall ->
                                val estimatedCallLineAndFrontText = "${estimatedCall.serviceJourney?.line?.publicCode}${estimatedCall.frontText}"
                                val favoriteDepartureLineAndFrontText = "${favoriteDepartureGroup.line.publicCode}${favoriteDepartureGroup.frontText}"
                                return@filter estimatedCallLineAndFrontText == favoriteDepartureLineAndFrontText
                            }.sortedWith(DepartureTimeComparator())

                        // Groups with no matching call keep their earlier calls and location.
                        if (estimatedCallsForFavouriteDeparture.isNotEmpty()) {
                            // The location comes from the quay of the earliest call matched for
                            // this group.
                            favoriteDepartureGroup.lineFromStopLocation =
                                estimatedCallsForFavouriteDeparture.first().quay?.latLng
                            favoriteDepartureGroup.estimatedCalls = estimatedCallsForFavouriteDeparture
                        }
                    }
                }
                // The key joins quay id, front text and line code. HashSet.add returns false for a
                // repeated key, so only the first group with each key is kept, in input order.
                val filteredGroups = HashSet<String>()
                return@flatMapIterable favoriteDepartures.filter {
                    return@filter filteredGroups.add("${it.quay.id}${it.frontText}${it.line.publicCode}")
                }
            }

        return convertFavoriteLocationsToGroups
    }

    fun buildVariables(
        favoriteDepartures: List<DepartureGroup>,
        resultCount: Int
    ): FavoriteDeparturesQuery {
        // Sets hold each id once, so several groups at the same quay add a single stop id.
        val stopIds = mutableSetOf<String>()
        val lines = mutableSetOf<String>()
        for (favoriteDeparture in favoriteDepartures) {
            stopIds.add(favoriteDeparture.quay.id)
            lines.add(favoriteDeparture.line.id)
        }

        // The line whitelist limits results to the saved lines. resultCount sets
        // subsequentCallCount.
        return FavoriteDeparturesQuery(
            stops = stopIds.toList(),
            whiteList = InputWhiteListed(lines = Optional.presentIfNotNull(lines.toList())),
            departuresPerLineAndDestination = Optional.presentIfNotNull(1),
            subsequentCallCount = Optional.presentIfNotNull(resultCount)
        )
    }

    private class DepartureTimeComparator : Comparator<EstimatedCall> {
        override fun compare(
            lhs: EstimatedCall,
            rhs: EstimatedCall
        ): Int {
            // compareValues puts calls with a null preferredDepartureTime first.
            return compareValues(lhs.preferredDepartureTime, rhs.preferredDepartureTime)
        }
    }
}
