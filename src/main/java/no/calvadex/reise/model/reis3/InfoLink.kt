/*
 * A link Uri and its labels as a list of Multilingual entries, both nullable.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoLink(
        val Uri: String?,
        val Label: List<Multilingual>?
)
