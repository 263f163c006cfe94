package repository

import app.graphql.query.FavoriteDeparturesQuery
import app.graphql.query.ServiceJourneyQuery
import app.model.InputWhiteListed
import app.stops.FavoriteDeparturesRepository
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import com.apollographql.apollo3.rx2.rxSingle
import no.calvadex.reise.model.DepartureGroupBundle
import no.calvadex.reise.model.PathwayDeparture
import org.joda.time.DateTime

/**
 * The journey planner's answers for one vehicle's journey: the next departures of a line towards
 * one destination from a stop place, and the calls of one service journey.
 */
class DepartureRepository {

    private val favoriteDepartures = FavoriteDeparturesRepository()

    /**
     * The stop place of the group with the next departures of its line, at most
     * DEPARTURES_PER_GROUP per destination.
     */
    fun getDepartureGroup(departureGroup: DepartureGroupBundle): Single<ApolloResponse<FavoriteDeparturesQuery.Data>> =
        favoriteDepartures.apolloClient.query(
            FavoriteDeparturesQuery(
                stops = listOf(departureGroup.quay.id),
                whiteList = InputWhiteListed(lines = Optional.present(listOf(departureGroup.lineId))),
                departuresPerLineAndDestination = Optional.present(DEPARTURES_PER_GROUP)
            )
        ).rxSingle()

    /**
     * The calls of the departure's service journey on the day it leaves.
     */
    fun getEstimatedCalls(departure: PathwayDeparture): Single<ApolloResponse<ServiceJourneyQuery.Data>> =
        favoriteDepartures.apolloClient.query(
            ServiceJourneyQuery(departure.serviceJourneyId, DateTime(departure.departureDate).toString("yyyy-MM-dd"))
        ).rxSingle()

    companion object {
        const val DEPARTURES_PER_GROUP = 10
    }
}
