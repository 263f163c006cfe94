/*
 * Runs under Robolectric so TimeFormatter and the DateFormats functions can load string resources
 * through a real Context. Each test builds instants either relative to the present or from a fixed
 * start, then compares exact output texts. Where an expected text comes from another formatter,
 * such as formatTime or formatLongDate, the test only pins which branch is taken, not the wording.
 */
package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Departure texts, durations and relative days, with the app's own strings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeFormattingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void departureTextCountsMinutesUpToFourteenThenShowsTheClock() {
        // The departure instants are offsets from Clock.now(), while the later relative-time tests
        // use DateTime.now().
        DateTime now = Clock.now();
        assertEquals("Nå", TimeFormatter.formatDepartureText(context, now.plusSeconds(30), true, false));
        assertEquals("Nå", TimeFormatter.formatDepartureText(context, now.minusMinutes(2), true, false));
        // 100 s ahead reads 1 min and 150 s reads 2 min, so part minutes are dropped, not rounded
        // up. 30 s ahead and 2 minutes past both give the same text.
        assertEquals("1 min", TimeFormatter.formatDepartureText(context, now.plusSeconds(100), true, false));
        assertEquals("2 min", TimeFormatter.formatDepartureText(context, now.plusSeconds(150), true, false));
        // With the fourth argument true, the minute unit is written in its long form.
        assertEquals("10 minutter", TimeFormatter.formatDepartureText(context, now.plusMinutes(10), true, true));
        // 20 minutes is past the counting range, so the text equals formatTime of the same
        // instant. With the third argument false, the clock time is shown even 30 s ahead.
        DateTime later = now.plusMinutes(20);
        assertEquals(TimeFormatter.formatTime(context, later), TimeFormatter.formatDepartureText(context, later, true, false));
        assertEquals(TimeFormatter.formatTime(context, now.plusSeconds(30)),
                TimeFormatter.formatDepartureText(context, now.plusSeconds(30), false, false));
    }

    @Test
    public void durationsPrintDaysHoursAndMinutesThatAreNotZero() {
        // The fixed start keeps durations independent of when the test runs.
        DateTime start = new DateTime(2024, 5, 3, 10, 0);
        // 65 min splits into 1 h 5 min, and 27 h into one day and 3 h with a comma after the day.
        // The last argument picks short units; false gives the long hour word.
        assertEquals("1 t 5 min", TimeFormatter.formatDuration(start, start.plusMinutes(65), context, true));
        assertEquals("2 timer", TimeFormatter.formatDuration(start, start.plusHours(2), context, false));
        assertEquals("1 dag, 3 t", TimeFormatter.formatDuration(start, start.plusHours(27), context, true));
        // formatDurationMinimum lifts a 20 s span to one minute. formatSecondsDuration takes a
        // bare count: 9000 s is 2 h 30 min.
        assertEquals("1 min", TimeFormatter.formatDurationMinimum(start, start.plusSeconds(20), context));
        assertEquals("2 t 30 min", TimeFormatter.formatSecondsDuration(context, 9000, true));
    }

    @Test
    public void relativeTimesSayInOrAgo() {
        DateTime now = DateTime.now();
        // The extra five seconds keep each span above 90 min or 2 h while time passes between
        // building the instant and formatting it.
        assertEquals("om 1 t 30 min", TimeFormatter.formatRelativeTime(now.plusMinutes(90).plusSeconds(5), context));
        assertEquals("for 2 t siden", TimeFormatter.formatRelativeTime(now.minusHours(2).minusSeconds(5), context));
        assertEquals("Nå", TimeFormatter.formatRelativeTime(now.plusSeconds(20), context));
    }

    @Test
    public void relativeDaysNameTodayTomorrowYesterdayAndTheComingWeek() {
        DateTime now = DateTime.now();
        assertEquals("I dag", DateFormatsKt.formatRelativeDay(now, context));
        assertEquals("I morgen", DateFormatsKt.formatRelativeDay(now.plusDays(1), context));
        assertEquals("I går", DateFormatsKt.formatRelativeDay(now.minusDays(1), context));
        DateTime inThreeDays = now.plusDays(3);
        // The weekday check runs only when a week ahead stays in the current year.
        if (now.plusWeeks(1).getYear() == now.getYear()) {
            assertEquals(org.joda.time.format.DateTimeFormat.forPattern("EEEE").print(inThreeDays),
                    DateFormatsKt.formatRelativeDay(inThreeDays, context));
        }
        // 30 days ahead is past the named-day range, so the text falls back to formatLongDate.
        assertEquals(DateFormatsKt.formatLongDate(now.plusDays(30)), DateFormatsKt.formatRelativeDay(now.plusDays(30), context));
        assertTrue(DateFormatsKt.isSameDay(now, now.withTimeAtStartOfDay()));
    }
}
