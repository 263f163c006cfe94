/*
 * Maps a single-mode trip query response to TripPattern objects, returning null rather than an
 * empty list when the data, the trip or the pattern list is missing.
 */
package app.travel

import com.apollographql.apollo3.api.ApolloResponse
import no.calvadex.reise.graphql.SingleModeTripQuery
import no.calvadex.reise.model.entur.TripPattern

object SingleModeTripsMapper : (ApolloResponse<SingleModeTripQuery.Data>) -> Iterable<TripPattern>? {

    override fun invoke(response: ApolloResponse<SingleModeTripQuery.Data>): Iterable<TripPattern>? {
        return response.data?.trip?.tripPatterns?.map { TripPattern(it) }
    }
}
