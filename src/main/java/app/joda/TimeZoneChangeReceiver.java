/*
 * Resets Joda-Time's default zone to the JVM's current default TimeZone each time the broadcast
 * arrives.
 */
package app.joda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public class TimeZoneChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String timeZoneId = intent.getStringExtra("time-zone");

        try {
            // forTimeZone throws IllegalArgumentException for a zone Joda cannot map. The catch
            // then leaves the previous Joda default in place.
            DateTimeZone timeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
            DateTimeZone.setDefault(timeZone);

            new StringBuilder().append("TIMEZONE_CHANGED received, changed default timezone to \"").append(timeZoneId).append("\"");

        } catch (IllegalArgumentException ex) {
            new StringBuilder().append("Could not recognize timezone id \"").append(timeZoneId).append("\"");

        }
        
    }

}
