package search.walk

import no.calvadex.reise.model.entur.TripPattern
import travel.results.adapter.TravelResultItem

/**
 * The walk alternative of a journey search: the single trip pattern that goes all the way on foot.
 */
data class WalkTripPattern(val tripPattern: TripPattern) : TravelResultItem
