/*
 * Streams a JSON object into VehicleTypeAdapter.IntermediateVehicle and back. Each known key is
 * decoded into a local by its own nullable delegate, unknown keys are skipped, and the object is
 * built once the closing brace is read. No field is required, so missing keys and JSON null both
 * end up as null.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.calvadex.reise.model.Capacity
import no.calvadex.reise.model.CapacityQuality

internal class VehicleTypeAdapter_IntermediateVehicleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleTypeAdapter.IntermediateVehicle>() {
    /**
     * Positions here are the case numbers in fromJson, so this order must stay in step with those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceJourneyId", "capacity", "capacityQuality")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serviceJourneyId")

    private val nullableCapacityAdapter: JsonAdapter<Capacity?> =
        moshi.adapter(Capacity::class.java, emptySet(), "capacity")

    private val nullableCapacityQualityAdapter: JsonAdapter<CapacityQuality?> =
        moshi.adapter(CapacityQuality::class.java, emptySet(), "capacityQuality")

    override fun fromJson(reader: JsonReader): VehicleTypeAdapter.IntermediateVehicle {
        var serviceJourneyId: String? = null
        var capacity: Capacity? = null
        var capacityQuality: CapacityQuality? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; a repeated key simply overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next key.
                    reader.skipValue()
                }
                0 -> serviceJourneyId = nullableStringAdapter.fromJson(reader)
                1 -> capacity = nullableCapacityAdapter.fromJson(reader)
                2 -> capacityQuality = nullableCapacityQualityAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VehicleTypeAdapter.IntermediateVehicle(
                serviceJourneyId = serviceJourneyId,
                capacity = capacity,
                capacityQuality = capacityQuality
        )
    }

    /**
     * Refuses null input, then writes all three keys in options order; null fields are handed to
     * their delegates rather than left out here.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleTypeAdapter.IntermediateVehicle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceJourneyId")
        nullableStringAdapter.toJson(writer, value_.serviceJourneyId)
        writer.name("capacity")
        nullableCapacityAdapter.toJson(writer, value_.capacity)
        writer.name("capacityQuality")
        nullableCapacityQualityAdapter.toJson(writer, value_.capacityQuality)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VehicleTypeAdapter.IntermediateVehicle)"
}
