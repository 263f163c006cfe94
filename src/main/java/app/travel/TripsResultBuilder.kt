/*
 * Turns a trips query response into list items for the results screen. Each trip pattern becomes a
 * TravelProposalItem, preceded by a day header whenever its day differs from the search day or
 * from the day of the previous header. As side effects, it records the searched places and their
 * pairing in the database, and it deletes outdated favorites while reading the remaining ones to
 * mark which proposals match a favorite. When the walk preference is on, proposals that have no
 * legs or consist only of foot legs are dropped from the final list.
 */
package app.travel

import belvino.TravelPreferences

import app.format.TimeFormatter
import app.format.DateFormatsKt.formatTimeOfDay
import app.format.DateFormatsKt.isSameDay

import com.apollographql.apollo3.api.ApolloResponse
import no.calvadex.reise.graphql.TripsQuery
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.model.entur.TripPattern

import org.joda.time.DateTime

import search.header.SearchHeader
import app.travel.item.TravelProposalItem
import app.favorites.PlaceMapper.toPlaceEntity
import travel.results.adapter.TravelResultItem
import myplace3.MyPlaceLink
import relation.FavoriteTravel

class TripsResultBuilder(
    private val search: TravelSearch,
    private val viewModel: TravelResultsViewModel,
    private val searchTime: DateTime,
) : (ApolloResponse<TripsQuery.Data>) -> Iterable<Any>? {

    override fun invoke(response: ApolloResponse<TripsQuery.Data>): Iterable<Any>? {
        var tripPatterns: List<TripPattern>? = null

        response.data?.trip?.let {
            tripPatterns = it.tripPatterns?.map { tripPattern -> TripPattern(tripPattern) }
        }

        // store the searched places and their pairing
        if (search.fromPlace !is MyLocation && search.toPlace !is MyLocation) {
            viewModel.db.placeDao.insert(toPlaceEntity(search.fromPlace))
            viewModel.db.placeDao.insert(toPlaceEntity(search.toPlace))
            viewModel.db.previousTravelDao.insert(
                MyPlaceLink(
                    search.fromPlace.id, search.toPlace.id, System.currentTimeMillis() / 1000
                )
            )
        }

        val favorites = viewModel.db.settingsDao.getPlaces() as List<FavoriteTravel>
        // old favorites are deleted from the database and left out
        val travelSearches = favorites.filter { searchFavorite ->
            if (viewModel.favorites.toTravelSearch(searchFavorite).isOld()) {
                searchFavorite.travel?.let { viewModel.db.settingsDao.deleteOlder(it.id) }
                false
            } else {
                true
            }
        }.map { searchFavorite -> viewModel.favorites.toTravelSearch(searchFavorite) }

        // Null when the response had no trip patterns; with the walk filter enabled, the result
        // then stays null.
        val resultList = tripPatterns?.let { patterns ->
            val previousStartTime: DateTime? = null
            val resultItems = mutableListOf<Any>()
            var previousStartTimeLocal = previousStartTime

            // Example: for a Monday search, a Monday pattern gets no header; a following Tuesday
            // pattern gets a Tuesday header and becomes the reference, so later Tuesday patterns
            // get none.
            patterns.forEach { tripPattern ->
                val startTime = tripPattern.startTime
                val header = if (
                    isSameDay(startTime, searchTime) && previousStartTimeLocal == null
                    || previousStartTimeLocal != null && isSameDay(previousStartTimeLocal!!,
                        tripPattern.startTime
                    )
                ) {
                    emptyList()
                } else {
                    previousStartTimeLocal = tripPattern.startTime
                    listOf(SearchHeader(formatTimeOfDay(tripPattern.startTime, viewModel.getApplication())))
                }
                val legs = tripPattern.legs
                // A proposal counts as a favorite when the search, with this pattern attached, has
                // the same id as any kept favorite; the copy leaves the shared search untouched.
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
                    tripPattern.startTime, tripPattern.endTime,
                    viewModel.getApplication(), true
                )
                // The header, if there is one, is added first so that it appears above its
                // proposal.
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
        return if (TravelPreferences.isWalkEnabled(viewModel.getApplication())) {
            // Items that are not proposals, such as headers, are always kept by the ?: true
            // fallback.
            resultList?.filter { item ->
                (item as? TravelProposalItem)?.legs?.let { legs ->
                    !(legs.isEmpty() || legs.all { leg -> leg is FootLeg })
                } ?: true
            }
        } else {
            resultList
        }
    }
}
