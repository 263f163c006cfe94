package app.network

import no.calvadex.reise.model.CapacityResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The capacity server. The body is the JSON text of a CapacityQuery, sent as it is.
 */
interface CapacityApi {
    @Headers("Content-Type: application/json")
    @POST("graphql")
    suspend fun fetch(@Body query: String): CapacityResponse

    @Headers("Content-Type: application/json")
    @POST("graphql")
    suspend fun fetchCapacity(@Body query: String): CapacityResponse
}
