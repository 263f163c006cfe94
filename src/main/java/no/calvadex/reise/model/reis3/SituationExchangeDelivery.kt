/*
 * Wraps the list of situations returned in one delivery.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SituationExchangeDelivery(val Situations: List<SituationDTO>?)
