package departures

import no.calvadex.reise.model.Capacity
import no.calvadex.reise.model.CapacityQuality

/**
 * One tab of a line's departures from a stop: its time text, the quay it leaves from and how full
 * the vehicle is.
 */
data class DepartureTab(
    val text: String,
    val quayPublicCode: String,
    val capacity: Capacity?,
    val capacityQuality: CapacityQuality?
) {
    /** The tab's title: its time text. */
    val title: String get() = text

    /** The text of the quay's puck: its public code. */
    val puckText: String get() = quayPublicCode
}
