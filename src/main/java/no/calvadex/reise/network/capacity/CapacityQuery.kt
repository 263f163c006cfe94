/*
 * Pairs a query string with its CapacityVariables for Moshi serialization.
 */
package no.calvadex.reise.network.capacity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityQuery(
    val query: String,
    val variables: CapacityVariables,
)
