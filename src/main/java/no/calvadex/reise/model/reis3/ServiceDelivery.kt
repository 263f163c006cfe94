/*
 * Wraps an optional SituationExchangeDelivery for JSON mapping with Moshi.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceDelivery(
    val SituationExchangeDelivery: SituationExchangeDelivery?,
)
