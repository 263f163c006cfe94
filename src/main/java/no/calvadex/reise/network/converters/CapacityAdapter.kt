/*
 * Maps Capacity values to upper-case JSON strings and parses strings back without regard to case.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import no.calvadex.reise.model.Capacity

class CapacityAdapter {

    @FromJson
    fun capacityFromJson(data: String): Capacity {
        // Because matching ignores case, "Full" and "FULL" both give FULL. Any other text,
        // including "overcapacity" or an unrecognised value, falls through to OVERCAPACITY.
        return when {
            data.equals("unknown", true) -> Capacity.UNKNOWN
            data.equals("empty", true) -> Capacity.EMPTY
            data.equals("manyseatsavailable", true) -> Capacity.MANYSEATSAVAILABLE
            data.equals("seatsavailable", true) -> Capacity.SEATSAVAILABLE
            data.equals("standingplaces", true) -> Capacity.STANDINGPLACES
            data.equals("full", true) -> Capacity.FULL
            else -> Capacity.OVERCAPACITY
        }
    }

    @ToJson
    fun capacityToJson(capacity: Capacity): String {
        // Any constant not named in a branch, FULL included, is written as "FULL".
        return when (capacity) {
            Capacity.UNKNOWN -> "UNKNOWN"
            Capacity.EMPTY -> "EMPTY"
            Capacity.MANYSEATSAVAILABLE -> "MANYSEATSAVAILABLE"
            Capacity.SEATSAVAILABLE -> "SEATSAVAILABLE"
            Capacity.STANDINGPLACES -> "STANDINGPLACES"
            Capacity.OVERCAPACITY -> "OVERCAPACITY"
            else -> "FULL"
        }
    }
}
