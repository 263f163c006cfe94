package app.format;

import android.content.Context;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.ostfoldkollektivtrafikk.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public abstract class DateFormatsKt {
    public static final String formatShortDate(DateTime dateTime) {
        // Delegates to the zone-converting version, so the date reflects the device's default
        // zone.
        return formatShortDateInZone(dateTime);
    }

    private static final String formatShortDateInZone(DateTime dateTime) {
        DateTime timeZoneDateTime = dateTime.A(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        String formatted = DateTimeFormat.b("EEE d. MMM").h(timeZoneDateTime);
        Intrinsics.e(formatted, "forPattern(SHORT_DATE_FO…).print(timeZoneDateTime)");
        return formatted;
    }

    public static final String formatLongDate(DateTime dateTime) {
        Intrinsics.f(dateTime, "<this>");
        DateTime timeZoneDateTime = dateTime.A(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        // Same conversion as the short form, but with full weekday and month names.
        String formatted = DateTimeFormat.b("EEEE d. MMMM").h(timeZoneDateTime);
        Intrinsics.e(formatted, "forPattern(LONG_DATE_FOR…).print(timeZoneDateTime)");
        return formatted;
    }

    public static final String formatDayAndTime(DateTime dateTime, Context context) {
        Intrinsics.f(dateTime, "<this>");
        Intrinsics.f(context, "context");
        // Today shows the time alone. Other days prefix the short relative day, e.g. "tomorrow
        // 10:00". A null-free dateTime is required here even though isToday accepts null.
        if (TimeFormatter.isToday(dateTime)) {
            return TimeFormatter.formatTime(context, dateTime);
        }
        return formatRelativeDayShort(dateTime, context) + ' ' + TimeFormatter.formatTime(context, dateTime);
    }

    public static final boolean isSameDay(DateTime dateTime, DateTime other) {
        Intrinsics.f(dateTime, "<this>");
        Intrinsics.f(other, "other");
        return dateTime.e0().d(other.e0());
    }

    public static final String formatRelativeDay(DateTime dateTime, Context context) {
        String string;
        Intrinsics.f(dateTime, "<this>");
        Intrinsics.f(context, "context");
        // Checks run in order today, tomorrow, yesterday, then isWithinNextDay. The first match
        // wins, so the weekday name is used only when none of the named days apply.
        if (TimeFormatter.isToday(dateTime)) {
            string = context.getString(R.string.today);
            Intrinsics.e(string, "context.getString(R.string.today)");
        } else if (TimeFormatter.instance.isTomorrow(dateTime)) {
            string = context.getString(R.string.tomorrow);
            Intrinsics.e(string, "context.getString(R.string.tomorrow)");
        } else if (TimeFormatter.instance.isYesterday(dateTime)) {
            string = context.getString(R.string.yesterday);
            Intrinsics.e(string, "context.getString(R.string.yesterday)");
        } else if (TimeFormatter.instance.isWithinNextDay(dateTime)) {
            // The weekday name is printed from dateTime as given, without the default-zone
            // conversion that formatLongDate applies.
            String dayName = DateTimeFormat.b("EEEE").h(dateTime);
            Intrinsics.e(dayName, "forPattern(\"EEEE\").print(this)");
            string = dayName;
        } else {
            string = formatLongDate(dateTime);
        }
        return string;
    }

    public static final String formatRelativeDayShort(DateTime dateTime, Context context) {
        String string;
        Intrinsics.f(dateTime, "<this>");
        Intrinsics.f(context, "context");
        if (TimeFormatter.isToday(dateTime)) {
            string = context.getString(R.string.today);
            Intrinsics.e(string, "context.getString(R.string.today)");
        } else if (TimeFormatter.instance.isTomorrow(dateTime)) {
            string = context.getString(R.string.tomorrow);
            Intrinsics.e(string, "context.getString(R.string.tomorrow)");
        } else if (TimeFormatter.instance.isYesterday(dateTime)) {
            string = context.getString(R.string.yesterday);
            Intrinsics.e(string, "context.getString(R.string.yesterday)");
        } else if (TimeFormatter.instance.isWithinNextDay(dateTime)) {
            String dayName = DateTimeFormat.b("EEEE").h(dateTime);
            Intrinsics.e(dayName, "forPattern(\"EEEE\").print(this)");
            string = dayName;
        } else {
            // Same order as formatRelativeDay, but the fallback is the short date instead of the
            // long one.
            string = formatShortDateInZone(dateTime);
        }
        return string;
    }

    public static final String formatTimeOfDay(DateTime dateTime, Context context) {
        Intrinsics.f(dateTime, "<this>");
        Intrinsics.f(context, "context");
        // Same steps as TimeFormatter.formatTime, so keep the two in step.
        DateTime timeZoneDateTime = dateTime.A(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        String format = android.text.format.DateFormat.getTimeFormat(context).format(timeZoneDateTime.z());
        Intrinsics.e(format, "getTimeFormat(context).f…imeZoneDateTime.toDate())");
        return format;
    }
}
