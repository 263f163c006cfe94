package myplace3

/**
 * listPosition is 5 when omitted; an explicit null is still accepted.
 */
data class TblMyPlace(
    val id: Long?,
    val name: String,
    val placeId: String?,
    val listPosition: Int? = 5,
)
