/*
 * A string Value tagged with a lang string, both nullable.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Multilingual(
        val lang: String?,
        val Value: String?
)
