/*
 * Checks formatDistance against fixed metre counts. It runs under Robolectric so a real Context
 * can load the unit strings. The expected kilometre texts are built with the default locale's
 * decimal separator, so the assertions hold whatever locale the JVM runs in.
 */
package app.extensions;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.text.DecimalFormatSymbols;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Walking distances: metres below a kilometre, else kilometres with at most one decimal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DistanceFormatTest {

    @Test
    public void metresBelowOneKilometreThenKilometres() {
        Context context = RuntimeEnvironment.getApplication();
        // The separator comes from the default locale, so under a comma locale 1530 expects "1,5
        // km" and under a dot locale "1.5 km".
        char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        assertEquals("0 m", DistanceFormatKt.formatDistance(0, context));
        assertEquals("999 m", DistanceFormatKt.formatDistance(999, context));
        // 1000 m gives "1 km" with no decimal, while 1530 m gives 1.5 and 12345 m gives 12.3, so
        // one decimal is kept only when it is not zero.
        assertEquals("1 km", DistanceFormatKt.formatDistance(1000, context));
        assertEquals("1" + separator + "5 km", DistanceFormatKt.formatDistance(1530, context));
        assertEquals("12" + separator + "3 km", DistanceFormatKt.formatDistance(12345, context));
    }
}
