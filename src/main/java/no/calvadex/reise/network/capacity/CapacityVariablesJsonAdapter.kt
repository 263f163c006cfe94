/*
 * Reads and writes CapacityVariables as a JSON object whose single key, serviceJourneyIds, holds
 * an array of strings. The list adapter comes from Moshi. Unknown keys are skipped. A null value
 * fails at once, and a missing key fails after the object closes.
 */
package no.calvadex.reise.network.capacity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("PackagePrivate")
public class CapacityVariablesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CapacityVariables>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceJourneyIds")

  /**
   * The parameterized List<String> type makes Moshi supply a collection adapter that reads each
   * element as a string.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "serviceJourneyIds")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CapacityVariables").append(')') }

  public override fun fromJson(reader: JsonReader): CapacityVariables {
    var serviceJourneyIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list, so only null is rejected.
        0 -> serviceJourneyIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("serviceJourneyIds", "serviceJourneyIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return CapacityVariables(
        serviceJourneyIds = serviceJourneyIds ?: throw
            Util.missingProperty("serviceJourneyIds", "serviceJourneyIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CapacityVariables?) {
    // Null input is refused, so a caller that needs JSON null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceJourneyIds")
    listOfStringAdapter.toJson(writer, value_.serviceJourneyIds)
    writer.endObject()
  }
}
