/*
 * Nullable StopPlaceRef string plus nullable list of Multilingual stop point names.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopPoint(
    val StopPlaceRef: String?,
    val StopPointName: List<Multilingual>?
)
