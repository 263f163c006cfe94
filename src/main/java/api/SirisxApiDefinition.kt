package api

import io.reactivex.Single
import no.calvadex.reise.model.reis3.SituationContainer
import org.joda.time.DateTime
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The SIRI-SX situations feed, relative to its base URL.
 */
interface SirisxApiDefinition {
    /**
     * The situations valid at or after [fromDate] (sent as ISO 8601).
     */
    @GET("situations")
    fun fetchSituations(@Query("fromDate") fromDate: DateTime): Single<SituationContainer>
}
