package api

import io.reactivex.Maybe
import io.reactivex.Observable
import no.calvadex.reise.model.entur.SalePointResponse
import no.calvadex.reise.model.entur.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The place-search (geocoder) server, relative to its base URL.
 */
interface EnturApiDefinition {
    /**
     * Places matching [text] within the counties (a comma list of ids), nearest to the focus point
     * first.
     */
    @GET("autocomplete")
    fun searchPlaces(
        @Query("text") text: String,
        @Query("boundary.county_ids") counties: String,
        @Query("focus.point.lat") lat: String,
        @Query("focus.point.lon") lon: String
    ): Observable<SearchResponse>

    /**
     * The sale points that the given URL lists.
     */
    @GET
    fun fetchForBaseUrl(@Url url: String): Maybe<List<SalePointResponse>>
}
