/*
 * Converts StopPlace to and from a JSON object keyed exactly StopPlaceRef and PlaceName. Both
 * field adapters are fetched from Moshi once, when the adapter is built. fromJson walks the
 * object's names, hands each known one to its adapter and builds the result at the end. toJson
 * writes both keys in a fixed order.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** ktlint-disable no-consecutive-blank-lines */
internal class StopPlaceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StopPlace>() {
  /**
   * selectName returns the index in this list, so the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("StopPlaceRef",
      "PlaceName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "StopPlaceRef")

  private val nullableListOfMultilingualAdapter: JsonAdapter<List<Multilingual>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Multilingual::class.java),
      emptySet(), "PlaceName")

  /**
   * Capacity 31 is the exact output length: 21 prefix characters, 9 for StopPlace and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StopPlace").append(')') }

  override fun fromJson(reader: JsonReader): StopPlace {
    var StopPlaceRef: String? = null
    var PlaceName: List<Multilingual>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an absent key leaves null, which the
        // constructor accepts.
        0 -> StopPlaceRef = nullableStringAdapter.fromJson(reader)
        1 -> PlaceName = nullableListOfMultilingualAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StopPlace(
        StopPlaceRef = StopPlaceRef,
        PlaceName = PlaceName
    )
  }

  /**
   * Whether a null field appears as null or is dropped depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, StopPlace: StopPlace?) {
    if (StopPlace == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("StopPlaceRef")
    nullableStringAdapter.toJson(writer, StopPlace.StopPlaceRef)
    writer.name("PlaceName")
    nullableListOfMultilingualAdapter.toJson(writer, StopPlace.PlaceName)
    writer.endObject()
  }
}
