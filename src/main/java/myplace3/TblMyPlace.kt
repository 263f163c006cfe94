/*
 * Holds a saved place; listPosition is 5 when omitted.
 */
package myplace3

data class MyPlace2 @JvmOverloads constructor(
    val id: Long?,
    val name: String,
    val placeId: String?,
    val listPosition: Int? = 5,
)
