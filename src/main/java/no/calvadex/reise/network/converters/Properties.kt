/*
 * Holds one search result's properties from JSON; nullable fields may be missing, and
 * PropertiesJsonAdapter rejects the others when absent or null.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Properties(
    val id: String,
    val layer: String,
    val name: String,
    val houseNumber: String?,
    val street: String?,
    val locality: String,
    val county: String?,
    val label: String,
    val category: List<String>,
    val distance: Double
)
