package app.travel

import belvino.TravelPreferences

import app.format.TimeFormatter
import app.format.formatTimeOfDay
import app.format.isSameDay

import no.calvadex.reise.graphql.TripsQuery
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.model.entur.TripPattern

import org.joda.time.DateTime

import search.header.SearchHeader
import app.travel.item.TravelProposalItem
import app.favorites.toPlaceEntity
import travel.results.adapter.TravelResultItem
import myplace3.MyPlaceLink

class TripsResultBuilder(
    private val search: TravelSearch,
    private val viewModel: TravelResultsViewModel,
    private val searchTime: DateTime,
) : (y0.g_2<TripsQuery.Data>) -> Iterable<TravelResultItem>? {

    override fun invoke(response: y0.g_2<TripsQuery.Data>): Iterable<TravelResultItem>? {
        var tripPatterns: List<TripPattern>? = null

        response.c?.trip?.let {
            tripPatterns = it.tripPatterns?.map { tripPattern -> TripPattern(tripPattern) }
        }

        // store the searched places and their pairing
        if (search.fromPlace !is MyLocation && search.toPlace !is MyLocation) {
            viewModel.db.placeDao().insert(search.fromPlace.toPlaceEntity())
            viewModel.db.placeDao().insert(search.toPlace.toPlaceEntity())
            // The link is stamped in seconds since the epoch.
            viewModel.db.placeRelationDao().insert(
                MyPlaceLink(
                    search.fromPlace.id, search.toPlace.id, System.currentTimeMillis() / 1000
                )
            )
        }

        val favorites = viewModel.db.favoriteTravelDao().getAll()
        // old favorites are deleted from the database and left out
        val travelSearches = favorites.filter { searchFavorite ->
            if (viewModel.favoritesOf.mapFavorite(searchFavorite).isOld) {
                searchFavorite.favorite?.let { viewModel.db.favoriteTravelDao().delete(it.id) }
                false
            } else {
                true
            }
        }.map { searchFavorite -> viewModel.favoritesOf.mapFavorite(searchFavorite) }

        // Null when the response had no trip patterns; with the walk filter enabled, the !! below
        // then throws.
        val resultList = tripPatterns?.let { patterns ->
            val previousStartTime: DateTime? = null
            val resultItems = mutableListOf<TravelResultItem>()
            var previousStartTimeLocal = previousStartTime

            patterns.forEach { tripPattern ->
                val startTime = tripPattern.startTime
                // No header while patterns stay on the search day; a header goes in front of the
                // first pattern on each new day. E.g. searching on Monday with trips Mon 23:00,
                // Tue 00:10, Tue 06:00 gives one header, before Tue 00:10.
                val header = if (
                    startTime.isSameDay(searchTime) && previousStartTimeLocal == null
                    || previousStartTimeLocal != null && previousStartTimeLocal!!.isSameDay(
                        tripPattern.startTime
                    )
                ) {
                    emptyList()
                } else {
                    // Only updated when a header is added, so it holds the start time of the last
                    // header.
                    previousStartTimeLocal = tripPattern.startTime
                    listOf(SearchHeader(tripPattern.startTime.formatTimeOfDay(viewModel.getApplication())))
                }
                val legs = tripPattern.legs
                // Copied so the shared search given to every item stays unchanged; a favorite
                // matches when its id equals the search's id with this pattern attached.
                val isFavorite = travelSearches.any { travelSearch ->
                    val searchCopy = search.copy()
                    searchCopy.tripPattern = tripPattern
                    searchCopy.id() == travelSearch.id()
                }
                val timeText = TimeFormatter.formatTimeRange(
                    tripPattern.startTime,
                    tripPattern.endTime,
                    viewModel.getApplication()
                )
                val durationText = TimeFormatter.formatDuration(
                    viewModel.getApplication(),
                    (tripPattern.endTime.i() - tripPattern.startTime.i()) / 1000
                )
                // The header, if any, precedes its proposal.
                resultItems.addAll(header)
                resultItems.add(
                    TravelProposalItem(
                        tripPattern,
                        legs,
                        isFavorite,
                        timeText,
                        durationText,
                        search
                    )
                )
            }
            resultItems
        }
        return if (TravelPreferences.isWalkEnabledOf(viewModel.getApplication())) {
            // Drops proposals with no legs or only foot legs; headers and other items always pass.
            resultList!!.filter { item ->
                (item as? TravelProposalItem)?.legs?.let { legs ->
                    !(legs.isEmpty() || legs.all { leg -> leg is FootLeg })
                } ?: true
            }
        } else {
            resultList
        }
    }
}
