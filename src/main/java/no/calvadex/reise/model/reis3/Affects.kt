/*
 * Three optional lists, of stop places, stop points and networks, parsed from JSON.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class Affects(
        val StopPlaces: List<StopPlace>?,
        val StopPoints: List<StopPoint>?,
        val Networks: List<Network>?)
