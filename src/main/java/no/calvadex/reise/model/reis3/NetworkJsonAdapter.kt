/*
 * Converts between JSON objects and Network values using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed option table and hands the value to a nested adapter,
 * either for a list of AffectedLine or for a string. It builds Network only after the object
 * closes. toJson writes the two names in the same order the option table lists them.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NetworkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Network>() {
  /**
   * Index order here fixes the when branches below: 0 is AffectedLine and 1 is VehicleMode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AffectedLine", "VehicleMode")

  private val nullableListOfAffectedLineAdapter: JsonAdapter<List<AffectedLine>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AffectedLine::class.java), emptySet(),
      "AffectedLine")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "VehicleMode")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Network").append(')') }

  override fun fromJson(reader: JsonReader): Network {
    // Keys absent from the JSON leave these null, and a repeated key keeps its last value.
    var AffectedLine: List<AffectedLine>? = null
    var VehicleMode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> AffectedLine = nullableListOfAffectedLineAdapter.fromJson(reader)
        1 -> VehicleMode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Network(
        AffectedLine = AffectedLine,
        VehicleMode = VehicleMode
    )
  }

  override fun toJson(writer: JsonWriter, value: Network?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AffectedLine")
    nullableListOfAffectedLineAdapter.toJson(writer, value.AffectedLine)
    writer.name("VehicleMode")
    nullableStringAdapter.toJson(writer, value.VehicleMode)
    writer.endObject()
  }
}
