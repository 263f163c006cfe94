package myplace3

/**
 * A row of TblPlace: a place saved with a trip, a recent place or a my-place. The transportation
 * types and type are the stored Int values of TransportationType and Place.PlaceType.
 */
data class PlaceEntity(
    val placeId: String,
    val name: String,
    val locality: String,
    val county: String,
    val street: String?,
    val transportationType: Int?,
    val secondaryTransportationType: Int?,
    val thirdTransportationType: Int?,
    val fourthTransportationType: Int?,
    val type: Int,
    val latitude: Double,
    val longitude: Double,
)
