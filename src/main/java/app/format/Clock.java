/*
 * Supplies the current time, optionally shifted to an override instant. A null override is
 * ignored, so once an override is set there is no way back to the plain clock.
 */
package app.format;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public abstract class Clock {
    private static long offsetMillis;
    private static DateTime overrideTime;
    private static DateTimeZone overrideZone;

    public static void setOverrideTime(DateTime time) {
        if (time != null) {
            DateTime current = DateTime.now();
            // Storing the gap rather than the instant keeps now() ticking forward. Example: an
            // override one hour ahead stores 3600000, and each later now() returns real time plus
            // one hour.
            offsetMillis = (time.getMillis() - current.getMillis());
            overrideTime = time;
            overrideZone = time.getZone();
        }
    }

    public static DateTime now() {
        if (overrideTime == null) {
            return DateTime.now();
        }
        long now = DateTime.now().getMillis() + offsetMillis;
        // Built in the override's time zone.
        return new DateTime(now, overrideZone);
    }
}
