/*
 * Declares a Retrofit call that POSTs a raw JSON string body to the base URL.
 */
package app.network

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {
  @Headers("Content-Type: application/json")
  @POST("./")
  suspend fun sendJson(@Body body: String): Any
}
