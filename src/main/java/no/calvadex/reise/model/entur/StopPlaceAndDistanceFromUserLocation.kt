/*
 * Pairs an optional stop place with its distance from the user, defaulting to null and 0.
 */
package no.calvadex.reise.model.entur

data class StopPlaceAndDistanceFromUserLocation(
    val stopPlace: StopPlace? = null,
    val distanceToStopPlaceFromUserLocation: Long = 0
)
