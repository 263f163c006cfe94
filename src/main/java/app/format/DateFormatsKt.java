/*
 * Turns Joda DateTime values into display strings for dates and day-relative labels. Most
 * formatters first convert the instant into the device's default time zone and then print it with
 * a fixed Joda pattern. The relative-day methods use TimeFormatter's checks to pick the today,
 * tomorrow or yesterday resource string. For dates up to a week ahead they print the weekday name,
 * and for anything else a long or short date. formatDayAndTime drops the day part for today's
 * times; for other days it joins the short relative day with TimeFormatter's clock time.
 */
package app.format;

import android.content.Context;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.ostfoldkollektivtrafikk.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

/**
 * Holds only static functions, each taking the DateTime as its first argument; the class keeps no
 * state.
 */
public abstract class DateFormatsKt {
    public static final String formatShortDate(DateTime dateTime) {
        return formatShortDateInZone(dateTime);
    }

    private static final String formatShortDateInZone(DateTime dateTime) {
        // Converting to the default zone first makes the printed weekday and date match the
        // device's local calendar. For example, 23:30 UTC on the 4th becomes 00:30 on the 5th in a
        // UTC+1 zone, so it prints as the 5th.
        DateTime timeZoneDateTime = dateTime.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        // The pattern gives an abbreviated weekday, the day number and an abbreviated month, in
        // the default locale. In English, a Tuesday 5 March prints as "Tue 5. Mar".
        String formatted = DateTimeFormat.forPattern("EEE d. MMM").print(timeZoneDateTime);
        Intrinsics.checkNotNullExpressionValue(formatted, "forPattern(SHORT_DATE_FO…).print(timeZoneDateTime)");
        return formatted;
    }

    public static final String formatLongDate(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        DateTime timeZoneDateTime = dateTime.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        // Uses the same zone conversion as the short form, but "EEEE d. MMMM" spells the weekday
        // and month in full, e.g. "Tuesday 5. March".
        String formatted = DateTimeFormat.forPattern("EEEE d. MMMM").print(timeZoneDateTime);
        Intrinsics.checkNotNullExpressionValue(formatted, "forPattern(LONG_DATE_FOR…).print(timeZoneDateTime)");
        return formatted;
    }

    public static final String formatDayAndTime(DateTime dateTime, Context context) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // Today shows only the clock time, e.g. "14:05". Any other day is prefixed with
        // formatRelativeDayShort and one space, e.g. the tomorrow string plus " 14:05", or "Tue 5.
        // Mar 14:05".
        if (TimeFormatter.isToday(dateTime)) {
            return TimeFormatter.formatTime(context, dateTime);
        }
        return formatRelativeDayShort(dateTime, context) + ' ' + TimeFormatter.formatTime(context, dateTime);
    }

    public static final boolean isSameDay(DateTime dateTime, DateTime other) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Compares calendar dates only, each taken in its own DateTime's zone, and ignores the
        // time of day. So 00:01 and 23:59 on the same date give true.
        return dateTime.toLocalDate().isEqual(other.toLocalDate());
    }

    public static final String formatRelativeDay(DateTime dateTime, Context context) {
        String string;
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The checks run in this order and the first match wins. A date that is tomorrow would
        // also pass isWithinNextDay, but it gets the tomorrow string.
        if (TimeFormatter.isToday(dateTime)) {
            string = context.getString(R.string.today);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.today)");
        } else if (TimeFormatter.instance.isTomorrow(dateTime)) {
            string = context.getString(R.string.tomorrow);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.tomorrow)");
        } else if (TimeFormatter.instance.isYesterday(dateTime)) {
            string = context.getString(R.string.yesterday);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.yesterday)");
        } else if (TimeFormatter.instance.isWithinNextDay(dateTime)) {
            // Prints the weekday name in the DateTime's own zone, without the default-zone
            // conversion that formatLongDate does.
            String dayName = DateTimeFormat.forPattern("EEEE").print(dateTime);
            Intrinsics.checkNotNullExpressionValue(dayName, "forPattern(\"EEEE\").print(this)");
            string = dayName;
        } else {
            // Everything else gets the full long date: days before yesterday, dates more than a
            // week ahead, and dates the same-year check in isWithinNextDay rejects.
            string = formatLongDate(dateTime);
        }
        return string;
    }

    public static final String formatRelativeDayShort(DateTime dateTime, Context context) {
        String string;
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs the same cascade as formatRelativeDay. Only the fallback differs: it uses the
        // abbreviated date, which formatDayAndTime puts in front of a time.
        if (TimeFormatter.isToday(dateTime)) {
            string = context.getString(R.string.today);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.today)");
        } else if (TimeFormatter.instance.isTomorrow(dateTime)) {
            string = context.getString(R.string.tomorrow);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.tomorrow)");
        } else if (TimeFormatter.instance.isYesterday(dateTime)) {
            string = context.getString(R.string.yesterday);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.yesterday)");
        } else if (TimeFormatter.instance.isWithinNextDay(dateTime)) {
            String dayName = DateTimeFormat.forPattern("EEEE").print(dateTime);
            Intrinsics.checkNotNullExpressionValue(dayName, "forPattern(\"EEEE\").print(this)");
            string = dayName;
        } else {
            string = formatShortDateInZone(dateTime);
        }
        return string;
    }

    public static final String formatTimeOfDay(DateTime dateTime, Context context) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // Prints with Android's time format for this context, which follows the user's 12- or
        // 24-hour setting. The result is the same as TimeFormatter.formatTime.
        DateTime timeZoneDateTime = dateTime.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        String format = android.text.format.DateFormat.getTimeFormat(context).format(timeZoneDateTime.toDate());
        Intrinsics.checkNotNullExpressionValue(format, "getTimeFormat(context).f…imeZoneDateTime.toDate())");
        return format;
    }
}
