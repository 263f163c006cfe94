package myplace3

/**
 * A row of TblRecentPlace: how often a place was chosen and when last (seconds).
 */
data class RecentPlace(
    val id: String?,
    var count: Int,
    var timeStamp: Long,
)
