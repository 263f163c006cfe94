/*
 * Moshi-mapped wrapper whose vehicles list is required and non-null.
 */
package no.calvadex.reise.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleResponse (
    val vehicles: List<Vehicle>,
)
