package relation

import myplace3.PlaceEntity
import myplace3.RecentPlace

/**
 * A TblRecentPlace row with the TblPlace rows that share its id.
 */
class RecentPlaceWithPlaces {
    var recentPlace: RecentPlace? = null
    var places: List<PlaceEntity> = emptyList()
}
