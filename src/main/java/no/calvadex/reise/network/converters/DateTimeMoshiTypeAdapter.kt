/*
 * Parses JSON strings into Joda DateTime with DateTime.parse and writes them back through the
 * toIsoString extension.
 */
package no.calvadex.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import dateformat.toIsoString
import org.joda.time.DateTime

class DateTimeMoshiTypeAdapter {

  @FromJson
  fun fromJson(dateTime: String): DateTime = DateTime.parse(dateTime)

  @ToJson
  fun toJson(dateTime: DateTime): String = dateTime.toIsoString()
}
