/*
 * Converts IntermediatePlace to and from a JSON object that holds geometry and properties objects.
 * Each one goes to an adapter looked up on the Moshi instance. Reading collects both values in any
 * key order, skips unknown keys, and builds the place only once the object is closed. A null value
 * throws at once, while an absent key throws afterwards. Writing always emits geometry first, then
 * properties.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PackagePrivate")
public class IntermediatePlaceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IntermediatePlace>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geometry", "properties")

  /**
   * The nested objects are parsed by whatever adapters Moshi resolves for Geometry and Properties,
   * so those adapters' rules for missing or null fields apply inside them.
   */
  private val geometryAdapter: JsonAdapter<Geometry> = moshi.adapter(Geometry::class.java,
      emptySet(), "geometry")

  private val propertiesAdapter: JsonAdapter<Properties> = moshi.adapter(Properties::class.java,
      emptySet(), "properties")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("IntermediatePlace").append(')') }

  public override fun fromJson(reader: JsonReader): IntermediatePlace {
    var geometry: Geometry? = null
    var properties: Properties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> geometry = geometryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("geometry", "geometry", reader)
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        1 -> properties = propertiesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("properties", "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return IntermediatePlace(
        geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IntermediatePlace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geometry")
    geometryAdapter.toJson(writer, value_.geometry)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
