/*
 * Converts CapacityResponse to and from JSON with Moshi. fromJson walks the object's keys, hands
 * the "data" value to a VehicleResponse adapter taken from the Moshi instance, and skips every
 * other key. toJson writes that one field back. A null or absent "data" value throws Moshi's
 * JsonDataException, so no partial object is ever built.
 */
package no.calvadex.reise.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CapacityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CapacityResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val vehicleResponseAdapter: JsonAdapter<VehicleResponse> =
        moshi.adapter(VehicleResponse::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CapacityResponse {
        var data: VehicleResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "data" and -1 for any other key. For -1, both the name and
            // its value must be skipped to keep the reader in step.
            when (reader.selectName(options)) {
                0 -> data = vehicleResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "data" appears more than once, the last value read wins. If it never appears,
        // missingProperty throws here.
        return CapacityResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CapacityResponse?) {
        // A null value is refused; nullSafe() wraps this adapter when nullable values are needed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        vehicleResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CapacityResponse").append(')')
    }
}
