package no.calvadex.reise.model.entur

/**
 * A departure the user keeps on the stops page: one line towards one destination from one quay.
 * [transportMode] is the mode's stored code, [color] the line's colour.
 */
data class FavoriteDeparture(
    val stopId: String,
    val fromStopName: String,
    val quayId: String,
    val lineId: String,
    val frontText: String,
    val publicCode: String,
    val transportMode: Int,
    val color: Int
)
