/*
 * Moshi-mapped vehicle record; every field defaults to null when its JSON key is absent.
 */
package no.calvadex.reise.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Vehicle (
    val serviceJourneyId: String? = null,
    val capacity: Capacity? = null,
    val capacityQuality: CapacityQuality? = null,
)
