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
)
