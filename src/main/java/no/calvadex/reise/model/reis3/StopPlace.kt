/*
 * Nullable StopPlaceRef string plus nullable list of Multilingual place names.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopPlace(
    val StopPlaceRef: String?,
    val PlaceName: List<Multilingual>?
)
