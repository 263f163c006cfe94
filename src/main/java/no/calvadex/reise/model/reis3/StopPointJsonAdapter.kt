/*
 * Maps StopPoint to and from a JSON object with the keys StopPlaceRef and StopPointName, matched
 * case-sensitively. The constructor obtains one adapter per field type from Moshi. fromJson
 * consumes names one by one and routes each match to its adapter, then builds the result once the
 * object ends. toJson emits both keys in declaration order.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** ktlint-disable no-consecutive-blank-lines */
internal class StopPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StopPoint>() {
  /**
   * Index positions here are the numbers matched in fromJson, so reordering the names would swap
   * the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("StopPlaceRef",
      "StopPointName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "StopPlaceRef")

  private val nullableListOfMultilingualAdapter: JsonAdapter<List<Multilingual>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Multilingual::class.java),
      emptySet(), "StopPointName")

  /**
   * 21 prefix characters, 9 for StopPoint and 1 closing parenthesis give the preset length of 31.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StopPoint").append(')') }

  override fun fromJson(reader: JsonReader): StopPoint {
    var StopPlaceRef: String? = null
    var StopPointName: List<Multilingual>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Keys may arrive in any order, and a missing key keeps the field null.
        0 -> StopPlaceRef = nullableStringAdapter.fromJson(reader)
        1 -> StopPointName = nullableListOfMultilingualAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StopPoint(
        StopPlaceRef = StopPlaceRef,
        StopPointName = StopPointName
    )
  }

  /**
   * The null check matters because both fields are written unconditionally, and a null value is
   * rejected before anything is written.
   */
  override fun toJson(writer: JsonWriter, StopPoint: StopPoint?) {
    if (StopPoint == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("StopPlaceRef")
    nullableStringAdapter.toJson(writer, StopPoint.StopPlaceRef)
    writer.name("StopPointName")
    nullableListOfMultilingualAdapter.toJson(writer, StopPoint.StopPointName)
    writer.endObject()
  }
}
