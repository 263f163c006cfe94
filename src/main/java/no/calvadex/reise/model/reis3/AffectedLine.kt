/*
 * Parsed line entry with an optional line reference and a required multilingual name.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class AffectedLine(
        val LineRef: String?,
        val PublishedLineName: Multilingual)
