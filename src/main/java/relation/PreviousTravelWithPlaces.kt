package relation

import myplace3.MyPlaceLink
import myplace3.PlaceEntity

/**
 * A TblPreviousTravel row with the TblPlace rows of its from and to places.
 */
class PreviousTravelWithPlaces {
    var link: MyPlaceLink? = null
    var fromPlaces: List<PlaceEntity> = emptyList()
    var toPlaces: List<PlaceEntity> = emptyList()
}
