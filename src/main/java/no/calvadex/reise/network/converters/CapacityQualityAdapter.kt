/*
 * Converts CapacityQuality to and from upper-case strings and reads text without regard to case.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import no.calvadex.reise.model.CapacityQuality

class CapacityQualityAdapter {

    @FromJson
    fun capacityFromJson(data: String): CapacityQuality {
        // "High", "MEDIUM" or "low" map to their constants, and every other string, the empty one
        // included, becomes NOTAVAILABLE.
        return when {
            data.equals("high", true) -> CapacityQuality.HIGH
            data.equals("medium", true) -> CapacityQuality.MEDIUM
            data.equals("low", true) -> CapacityQuality.LOW
            else -> CapacityQuality.NOTAVAILABLE
        }
    }

    @ToJson
    fun capacityToJson(capacity: CapacityQuality): String {
        // There is no else branch, so adding a CapacityQuality constant stops compilation until it
        // is mapped here.
        return when (capacity) {
            CapacityQuality.HIGH -> "HIGH"
            CapacityQuality.MEDIUM -> "MEDIUM"
            CapacityQuality.LOW -> "LOW"
            CapacityQuality.NOTAVAILABLE -> "NOTAVAILABLE"
        }
    }
}
