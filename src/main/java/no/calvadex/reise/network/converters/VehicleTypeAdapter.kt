/*
 * Reads a vehicle by first decoding it into IntermediateVehicle, then copying its three fields
 * unchanged into a Vehicle.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import no.calvadex.reise.model.Capacity
import no.calvadex.reise.model.CapacityQuality
import no.calvadex.reise.model.Vehicle

class VehicleTypeAdapter {
    /**
     * Every field defaults to null, so a JSON object with none of these keys still decodes.
     */
    @JsonClass(generateAdapter = true)
    data class IntermediateVehicle(
        val serviceJourneyId: String? = null,
        val capacity: Capacity? = null,
        val capacityQuality: CapacityQuality? = null
    )

    @FromJson
    private fun fromJson(vehicle: IntermediateVehicle) = Vehicle(
        serviceJourneyId = vehicle.serviceJourneyId,
        capacity = vehicle.capacity,
        capacityQuality = vehicle.capacityQuality
    )

    @ToJson
    private fun toJson(vehicle: Vehicle) = ""
}
