package bike

import no.calvadex.reise.model.entur.TripPattern
import travel.results.adapter.TravelResultItem

/**
 * The bike alternative of a journey search: the single trip pattern that goes all the way by bike.
 */
data class TripPatternResult(val tripPattern: TripPattern) : TravelResultItem
