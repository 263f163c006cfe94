package no.calvadex.reise.network.capacity

import com.squareup.moshi.JsonClass

/**
 * The variables of the capacity query: the service journeys whose vehicles are asked for.
 */
@JsonClass(generateAdapter = true)
data class CapacityVariables(
    val serviceJourneyIds: List<String>
)
