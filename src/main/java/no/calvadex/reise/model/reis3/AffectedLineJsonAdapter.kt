/*
 * Reads and writes AffectedLine JSON with Moshi, passing LineRef to a nullable String adapter and
 * PublishedLineName to a Multilingual adapter.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AffectedLineJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AffectedLine>() {
  /**
   * Index 0 is LineRef and index 1 is PublishedLineName; selectName returns these positions, so
   * the branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LineRef", "PublishedLineName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "LineRef")

  private val multilingualAdapter: JsonAdapter<Multilingual> =
      moshi.adapter(Multilingual::class.java,
      emptySet(), "PublishedLineName")

  /**
   * Rejects a null AffectedLine outright; callers that need nulls must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AffectedLine?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LineRef")
    nullableStringAdapter.toJson(writer, value_.LineRef)
    writer.name("PublishedLineName")
    multilingualAdapter.toJson(writer, value_.PublishedLineName)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AffectedLine {
    var LineRef: String? = null
    var PublishedLineName: Multilingual? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> LineRef = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for the name throws here, while an absent name throws later when
        // the object is built. A repeated key simply overwrites the earlier value.
        1 -> PublishedLineName = multilingualAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("PublishedLineName", "PublishedLineName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AffectedLine(
        LineRef = LineRef,
        PublishedLineName = PublishedLineName ?: throw
            Util.missingProperty("PublishedLineName", "PublishedLineName", reader)
    )
  }

  /**
   * 34 is the exact length of "GeneratedJsonAdapter(AffectedLine)": 21 plus 12 plus 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AffectedLine").append(')') }
}
