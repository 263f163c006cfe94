/*
 * Converts CapacityQuery to and from a JSON object with the keys query and variables. Each value
 * goes to an adapter obtained from the Moshi instance passed in. Reading fills two nullable locals
 * in any key order and skips unknown keys. It builds the object only after the closing brace, so a
 * key given twice keeps its last value. Writing emits the two keys in a fixed order.
 */
package no.calvadex.reise.network.capacity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("PackagePrivate")
public class CapacityQueryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CapacityQuery>() {
  /**
   * The order of these names sets what selectName returns: 0 for query, 1 for variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("query", "variables")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  private val capacityVariablesAdapter: JsonAdapter<CapacityVariables> =
      moshi.adapter(CapacityVariables::class.java, emptySet(), "variables")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CapacityQuery").append(')') }

  public override fun fromJson(reader: JsonReader): CapacityQuery {
    var query: String? = null
    var variables: CapacityVariables? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> query = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("query", "query", reader)
        1 -> variables = capacityVariablesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("variables", "variables", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key absent from the object throws here, while an explicit JSON null already threw inside
    // the loop.
    return CapacityQuery(
        query = query ?: throw Util.missingProperty("query", "query", reader),
        variables = variables ?: throw Util.missingProperty("variables", "variables", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CapacityQuery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("variables")
    capacityVariablesAdapter.toJson(writer, value_.variables)
    writer.endObject()
  }
}
