/*
 * Holds search results as the Place list read from "features", empty by default.
 */
package no.calvadex.reise.model.entur

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SearchResponse {
    var features: List<Place> = listOf()
}
