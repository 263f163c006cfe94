/*
 * Nullable StartTime and EndTime DateTime values plus a nullable EndTimeSpecified flag.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class ValidityPeriod(
    val StartTime: DateTime?,
    val EndTime: DateTime?,
    val EndTimeSpecified: Boolean?
)
