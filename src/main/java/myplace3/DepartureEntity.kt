package myplace3

/**
 * A row of TblFavorite: one favourite departure, keyed by quayId, stopId, publicCode and
 * destination.
 */
data class DepartureEntity(
    val stopId: String,
    val quayId: String,
    val lineId: String,
    val destination: String,
    val publicCode: String,
    val fromStopName: String,
    val transportationType: Int,
    val color: Int,
)
