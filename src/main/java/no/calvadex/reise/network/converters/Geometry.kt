package no.calvadex.reise.network.converters

import com.squareup.moshi.JsonClass

/**
 * A geocoder feature's point: coordinates[0] is the longitude and coordinates[1] the latitude.
 */
@JsonClass(generateAdapter = true)
data class Geometry(
    val coordinates: List<Double>
)
