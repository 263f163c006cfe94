package dates

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Joda formatters by pattern, such as "HH:mm:ss".
 */
object DateFormats {

    @JvmStatic
    fun formatter(pattern: String): DateTimeFormatter = DateTimeFormat.forPattern(pattern)
}
