/*
 * Reads and writes Geometry as a JSON object with one key, coordinates, that holds an array of
 * numbers. Unknown keys are skipped. A null coordinates value throws during the loop, and a
 * missing key throws after the closing brace, so Geometry never receives a null list.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("PackagePrivate")
public class GeometryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Geometry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coordinates")

  /**
   * javaObjectType gives the boxed java.lang.Double instead of the primitive double, which a
   * generic List type argument requires.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "coordinates")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Geometry").append(')') }

  public override fun fromJson(reader: JsonReader): Geometry {
    var coordinates: List<Double>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> coordinates = listOfDoubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("coordinates", "coordinates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return Geometry(
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Geometry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has exactly one key, so any other fields that were present in the input
    // are lost on a round trip.
    writer.beginObject()
    writer.name("coordinates")
    listOfDoubleAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }
}
