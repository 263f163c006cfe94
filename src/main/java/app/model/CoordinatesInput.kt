package app.model

/**
 * The GraphQL input `coordinates` of a Location: written by CoordinatesInputAdapter.
 */
data class CoordinatesInput(val latitude: Double, val longitude: Double)
