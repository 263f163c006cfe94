/*
 * Lists vehicle occupancy levels, from UNKNOWN and EMPTY through FULL to OVERCAPACITY.
 */
package no.calvadex.reise.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Capacity {
    UNKNOWN,
    EMPTY,
    MANYSEATSAVAILABLE,
    SEATSAVAILABLE,
    STANDINGPLACES,
    FULL,
    OVERCAPACITY,
}
