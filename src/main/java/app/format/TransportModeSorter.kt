package app.format

import no.calvadex.reise.graphql.type.TransportMode

/**
 * Sorts transport modes in the app's order (metro, tram, bus, water, rail, then the rest), by
 * TransportModeMapper.
 */
object TransportModeSorter {
    @Suppress("UNCHECKED_CAST")
    fun sortByMode(modes: List<TransportMode>): List<TransportMode> =
        TransportModeMapper.instance.sortByMode(modes) as List<TransportMode>
}
