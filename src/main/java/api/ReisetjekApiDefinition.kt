/*
 * Retrofit endpoints for checking the subscription server and for creating and cancelling a
 * disruption subscription, each sent a SubscriptionRequest body.
 */
package api

import io.reactivex.Completable
import io.reactivex.Single
import no.calvadex.reise.model.reis3.SubscriptionRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The disruption-notification subscription server, relative to its base URL.
 */
interface ReisetjekApiDefinition {
    /**
     * The Completable ignores the response body: it completes on a successful HTTP status and
     * errors on any other.
     */
    @GET("status")
    fun fetchStatus(): Completable

    @POST("subscriptions")
    fun createSubscription(@Body request: SubscriptionRequest): Single<Boolean>

    /**
     * This takes the same request type as createSubscription and answers with the Boolean from the
     * body.
     */
    @POST("subscriptions/cancel")
    fun cancelSubscription(@Body request: SubscriptionRequest): Single<Boolean>
}
