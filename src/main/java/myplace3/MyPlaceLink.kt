package myplace3

/**
 * A row of TblPreviousTravel: a journey searched from one place to another and when (seconds).
 */
data class MyPlaceLink(
    val fromPlaceId: String?,
    val toPlaceId: String?,
    val timeStamp: Long,
)
