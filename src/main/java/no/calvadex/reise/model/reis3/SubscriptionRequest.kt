/*
 * Required token, oldToken defaulting to null, and required isDebug.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionRequest(
    val token: String,
    val oldToken: String? = null,
    val isDebug: Boolean
)
