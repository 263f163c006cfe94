package dateformat

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * ISO 8601 date and time with the zone offset, e.g. "2024-05-01T10:15:30.000+02:00"; DateTime.parse
 * reads it back.
 */
fun DateTime.toIsoString(): String = ISODateTimeFormat.dateTime().print(this)
