package app.travel

import no.calvadex.reise.graphql.SingleModeTripQuery
import no.calvadex.reise.model.entur.TripPattern

object SingleModeTripsMapper : (y0.g_2<SingleModeTripQuery.Data>) -> Iterable<TripPattern>? {

    override fun invoke(response: y0.g_2<SingleModeTripQuery.Data>): Iterable<TripPattern>? {
        // Null when the response lacks data, trip or patterns; otherwise each pattern is wrapped.
        return response.c?.trip?.tripPatterns?.map { TripPattern(it) }
    }
}
