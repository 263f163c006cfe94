/*
 * Reads and writes VehicleResponse for Moshi, delegating the list to an adapter for List<Vehicle>
 * built from a parameterized type. Because vehicles has no default, fromJson fails when the key is
 * missing or its value is null, and it skips unknown keys.
 */
package no.calvadex.reise.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VehicleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vehicles")

  private val listOfVehicleAdapter: JsonAdapter<List<Vehicle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Vehicle::class.java), emptySet(),
      "vehicles")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VehicleResponse").append(')')
  }


  override fun fromJson(reader: JsonReader): VehicleResponse? {
    var vehicles: List<Vehicle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null, as in {"vehicles": null}, throws at this point.
          vehicles = listOfVehicleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicles",
              "vehicles", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // vehicles is still null here only if the key never appeared, as in {}, which throws
    // missingProperty.
    return VehicleResponse(
        vehicles = vehicles ?: throw Util.missingProperty("vehicles", "vehicles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VehicleResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicles")
    listOfVehicleAdapter.toJson(writer, value.vehicles)
    writer.endObject()
  }
}
