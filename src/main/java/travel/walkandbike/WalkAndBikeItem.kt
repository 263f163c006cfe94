package travel.walkandbike

import bike.TripPatternResult
import search.walk.WalkTripPattern

/**
 * One row holding both alternatives, shown when the walk is short enough to offer it beside the
 * bike.
 */
data class WalkAndBikeItem(val walk: WalkTripPattern, val bike: TripPatternResult)
