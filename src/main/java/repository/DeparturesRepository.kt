package repository

import app.graphql.query.DeparturesQuery
import app.stops.FavoriteDeparturesRepository
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.Observable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.runBlocking
import no.calvadex.reise.model.DepartureGroup

/**
 * Departures from the journey planner: all departures from one stop place, and the next
 * departures of the favourite departure groups. It sends through the app's Apollo client, which
 * FavoriteDeparturesRepository gets injected.
 */
class DeparturesRepository {

    private val favoriteDepartures = FavoriteDeparturesRepository()

    /**
     * Every quay of the stop place with its departures; the request is sent on subscription.
     */
    fun departures(id: String): Maybe<ApolloResponse<DeparturesQuery.Data>> =
        Maybe.fromCallable { runBlocking { favoriteDepartures.apolloClient.query(DeparturesQuery(id)).execute() } }

    /**
     * Each group with its next resultCount calls; see FavoriteDeparturesRepository.loadDepartures.
     */
    fun fetchDepartures(favoriteDepartures: List<DepartureGroup>, resultCount: Int): Observable<DepartureGroup> =
        this.favoriteDepartures.loadDepartures(favoriteDepartures, resultCount)
}
