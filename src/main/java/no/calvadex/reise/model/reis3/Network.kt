/*
 * Nullable affected-line list and vehicle mode, mapped to JSON by Moshi.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Network(
    val AffectedLine: List<AffectedLine>?,
    val VehicleMode: String?,
)
