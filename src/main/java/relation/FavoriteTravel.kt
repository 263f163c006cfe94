package relation

import myplace3.PlaceEntity
import myplace3.PlaceRecord

/**
 * A saved trip (TblTravel row) with the TblPlace rows of its arrival and departure places.
 */
class FavoriteTravel {
    var travel: PlaceRecord? = null
    var arrivalPlaces: List<PlaceEntity> = emptyList()
    var departurePlaces: List<PlaceEntity> = emptyList()
}
