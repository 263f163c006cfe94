/*
 * Top-level holder of an optional ServiceDelivery, mapped to JSON by Moshi.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SituationContainer(
    val ServiceDelivery: ServiceDelivery?,
)
