/*
 * Converts ValidityPeriod to and from a JSON object with the keys StartTime, EndTime and
 * EndTimeSpecified. Two adapters come from Moshi at construction: one for DateTime, serving both
 * timestamps, and one for a boxed Boolean. fromJson fills three locals as keys appear and skips
 * unknown keys. Every field may end up null. toJson writes all three keys in order.
 */
package no.calvadex.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.joda.time.DateTime

/** ktlint-disable no-consecutive-blank-lines */
internal class ValidityPeriodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidityPeriod>() {
  /**
   * selectName yields 0, 1 or 2 by position here, which the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("StartTime",
      "EndTime",
      "EndTimeSpecified")

  /**
   * How a DateTime is turned into JSON and back depends entirely on what the given Moshi instance
   * provides for that type.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "StartTime")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be read as null instead of
   * needing true or false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "EndTimeSpecified")

  /**
   * 36 is the exact length: 21 prefix characters, 14 for ValidityPeriod and 1 parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ValidityPeriod").append(')') }

  override fun fromJson(reader: JsonReader): ValidityPeriod {
    var startTime: DateTime? = null
    var endTime: DateTime? = null
    var endTimeSpecified: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startTime = nullableDateTimeAdapter.fromJson(reader)
        1 -> endTime = nullableDateTimeAdapter.fromJson(reader)
        // EndTimeSpecified is stored as read and is not checked against whether EndTime is
        // present.
        2 -> endTimeSpecified = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidityPeriod(
        StartTime = startTime,
        EndTime = endTime,
        EndTimeSpecified = endTimeSpecified
    )
  }

  override fun toJson(writer: JsonWriter, ValidityPeriod: ValidityPeriod?) {
    if (ValidityPeriod == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("StartTime")
    nullableDateTimeAdapter.toJson(writer, ValidityPeriod.StartTime)
    writer.name("EndTime")
    nullableDateTimeAdapter.toJson(writer, ValidityPeriod.EndTime)
    writer.name("EndTimeSpecified")
    nullableBooleanAdapter.toJson(writer, ValidityPeriod.EndTimeSpecified)
    writer.endObject()
  }
}
