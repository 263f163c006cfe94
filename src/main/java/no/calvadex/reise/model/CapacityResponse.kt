/*
 * Wraps a VehicleResponse under one required "data" JSON key.
 */
package no.calvadex.reise.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityResponse(
    val data: VehicleResponse
)
