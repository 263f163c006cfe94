/*
 * Holds a sale point as decoded from JSON; every field may be null except lon.
 */
package no.calvadex.reise.model.entur

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SalePointResponse(val id: String?, val address: String?, val postalCode: String?, val town: String?, val name: String?, val description: String?, val municipality: String?, val county: String?, val placeType: String?, val lat: Double?, val lon: Double)
