/*
 * Converts Affects to and from JSON through Moshi, using one List adapter per field, each built
 * from a parameterized List type. All three fields are optional, so fromJson never throws for a
 * missing or null field and just leaves it null.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AffectsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Affects>() {
  /**
   * Positions 0, 1 and 2 must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("StopPlaces", "StopPoints",
      "Networks")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can find the StopPlace adapter for
   * each list item.
   */
  private val nullableListOfStopPlaceAdapter: JsonAdapter<List<StopPlace>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StopPlace::class.java), emptySet(), "StopPlaces")

  private val nullableListOfStopPointAdapter: JsonAdapter<List<StopPoint>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StopPoint::class.java), emptySet(), "StopPoints")

  private val nullableListOfNetworkAdapter: JsonAdapter<List<Network>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Network::class.java), emptySet(), "Networks")

  /**
   * Each of the three names is handed to the writer in options order, whatever its value.
   */
  override fun toJson(writer: JsonWriter, value_: Affects?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("StopPlaces")
    nullableListOfStopPlaceAdapter.toJson(writer, value_.StopPlaces)
    writer.name("StopPoints")
    nullableListOfStopPointAdapter.toJson(writer, value_.StopPoints)
    writer.name("Networks")
    nullableListOfNetworkAdapter.toJson(writer, value_.Networks)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Affects {
    var StopPlaces: List<StopPlace>? = null
    var StopPoints: List<StopPoint>? = null
    var Networks: List<Network>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value replaces the earlier one.
        0 -> StopPlaces = nullableListOfStopPlaceAdapter.fromJson(reader)
        1 -> StopPoints = nullableListOfStopPointAdapter.fromJson(reader)
        2 -> Networks = nullableListOfNetworkAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Affects(
        StopPlaces = StopPlaces,
        StopPoints = StopPoints,
        Networks = Networks
    )
  }

  /**
   * 29 is the length of "GeneratedJsonAdapter(Affects)": 21 plus 7 plus 1.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Affects").append(')') }
}
