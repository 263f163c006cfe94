/*
 * Holds the header and body texts of two info boxes, each with an Eng variant, plus a LastUpdated
 * string.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

/**
 * Each field is nullable, so a key missing from the JSON gives null rather than an error.
 */
@JsonClass(generateAdapter = true)
data class Extensions(
        val LastUpdated: String?,
        val InfoBox1Header: String?,
        val InfoBox1HeaderEng: String?,
        val InfoBox2Header: String?,
        val InfoBox2HeaderEng: String?,
        val InfoBox1: String?,
        val InfoBox1Eng: String?,
        val InfoBox2: String?,
        val InfoBox2Eng: String?
)
