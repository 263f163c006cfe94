package departurerow

import no.calvadex.reise.model.Capacity
import no.calvadex.reise.model.CapacityQuality

/**
 * One departure time of a favourite departure group: its text, the quay it leaves from and how
 * full the vehicle is.
 */
data class DepartureRow(
    val departureText: String,
    val quayPublicCode: String,
    val capacity: Capacity?,
    val capacityQuality: CapacityQuality?
)
