package relation

import myplace3.MyPlace2
import myplace3.PlaceEntity

/**
 * A TblMyPlace row with the TblPlace rows that share its placeId.
 */
class MyPlaceWithPlaces {
    var myPlace: MyPlace2? = null
    var places: List<PlaceEntity> = emptyList()
}
