/*
 * Formats times for departures and journeys. It turns Joda DateTime values and second counts into
 * clock times, minute countdowns, durations, date ranges and validity texts, using Android string
 * resources. Every clock time comes from formatTime, which converts to the device's default zone
 * and follows the user's 12- or 24-hour setting. The day checks compare day-of-year and year
 * against DateTime.now(), and DateFormatsKt reuses them. formatDepartureText measures against
 * Clock.now() instead. The $default methods fill in omitted boolean arguments from a bit mask.
 */
package app.format;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import java.util.Arrays;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import no.calvadex.ostfoldkollektivtrafikk.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class TimeFormatter {
    /**
     * Shared instance for the non-static helpers; the class has no other fields.
     */
    public static final TimeFormatter instance = new TimeFormatter();

    private TimeFormatter() {
    }

    public static final int minutesBetween(DateTime baseTime, DateTime departureTime) {
        Intrinsics.checkNotNullParameter(baseTime, "baseTime");
        Intrinsics.checkNotNullParameter(departureTime, "departureTime");
        // Integer division truncates toward zero. 179 s gives 2, and a departure 90 s in the past
        // gives -1. The long result is then cast to int.
        return (int) (((departureTime.getMillis() - baseTime.getMillis()) / 1000) / 60);
    }

    public static final String formatDuration(DateTime departureTime, DateTime arrivalTime, Context context, boolean abbreviatedSuffixes) {
        Intrinsics.checkNotNullParameter(departureTime, "departureTime");
        Intrinsics.checkNotNullParameter(arrivalTime, "arrivalTime");
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Period period = new Period(departureTime, arrivalTime);
        String hoursSuffix = abbreviatedSuffixes ? context.getString(R.string.hours_abbrevated) : context.getString(R.string.hours_long);
        Intrinsics.checkNotNullExpressionValue(hoursSuffix, "if (abbreviatedSuffixes)…ing.hours_long)\n        }");
        String minuteSuffix = abbreviatedSuffixes ? context.getString(R.string.minute_short) : context.getString(R.string.minute_long);
        Intrinsics.checkNotNullExpressionValue(minuteSuffix, "if (abbreviatedSuffixes)…ng.minute_long)\n        }");
        // Days get singular or plural suffixes. printZeroNever hides zero hours and minutes, and
        // days, which are not the last field, also print only when non-zero. A separator appears
        // only between printed fields. No seconds field is printed, so a span under one minute
        // gives an empty string. Negative spans print with minus signs, which formatRelativeTime
        // depends on.
        PeriodFormatter daysHoursAndMinutes = new PeriodFormatterBuilder().appendDays().appendSuffix(" " + resources.getString(R.string.day), " " + resources.getString(R.string.days)).appendSeparator(", ").printZeroNever().appendHours().appendSuffix(" " + hoursSuffix, " " + hoursSuffix).appendSeparator(" ").appendMinutes().appendSuffix(" " + minuteSuffix).toFormatter();
        String formatted = period.toString(daysHoursAndMinutes);
        Intrinsics.checkNotNullExpressionValue(formatted, "period.toString(daysHoursAndMinutes)");
        return formatted;
    }

    // Bit 8 of the mask selects the default for abbreviatedSuffixes.
    public static String formatDuration$default(DateTime departureTime, DateTime arrivalTime, Context context, boolean abbreviatedSuffixes, int mask, Object marker) {
        if ((mask & 8) != 0) {
            abbreviatedSuffixes = true;
        }
        return formatDuration(departureTime, arrivalTime, context, abbreviatedSuffixes);
    }

    // Bit 4 of the mask selects the default for shortAbbreviations.
    public static String formatSecondsDuration$default(TimeFormatter timeFormatter, Context context, long seconds, boolean shortAbbreviations, int mask, Object marker) {
        if ((mask & 4) != 0) {
            shortAbbreviations = true;
        }
        return timeFormatter.formatSecondsDuration(context, seconds, shortAbbreviations);
    }

    private final String formatLongDateAtTime(Context context, DateTime dateTime) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Joins the long date, the localized at-word and the clock time with single spaces.
        String format = String.format("%s %s %s", Arrays.copyOf(new Object[]{DateFormatsKt.formatLongDate(dateTime), context.getString(R.string.at), formatTime(context, dateTime)}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    public static final String formatDepartureText(Context context, DateTime departureTime, boolean allowNow, boolean minutesLong) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(departureTime, "departureTime");
        String minuteSuffix = minutesLong ? context.getResources().getString(R.string.minute_long) : context.getResources().getString(R.string.minute_short);
        Intrinsics.checkNotNullExpressionValue(minuteSuffix, "if (minutesLong) {\n     …g.minute_short)\n        }");
        // The countdown is measured against Clock.now(), not DateTime.now(). It is negative for
        // departures that have already passed.
        long millisUntilDeparture = departureTime.getMillis() - Clock.now().getMillis();
        String text;
        // 885000 ms is 14 min 45 s. At or under that, and only when allowNow is set, the text is a
        // countdown from buildDepartsIn; departures already gone get the departs_now string. Later
        // departures, or any departure when allowNow is false, show the local clock time.
        if (allowNow && millisUntilDeparture <= 885000L) {
            TimeFormatter formatter = instance;
            String departsNow = context.getResources().getString(R.string.departs_now);
            Intrinsics.checkNotNullExpressionValue(departsNow, "context.resources.getString(R.string.departs_now)");
            text = formatter.buildDepartsIn(departsNow, minuteSuffix, "", millisUntilDeparture);
        } else {
            DateTime localTime = departureTime.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            Intrinsics.checkNotNullExpressionValue(localTime, "departureTime.toDateTime…e(TimeZone.getDefault()))");
            text = "" + formatTime(context, localTime);
        }
        return text;
    }

    // Bit 8 of the mask selects the default for minutesLong.
    public static String formatDepartureText$default(Context context, DateTime departureTime, boolean allowNow, boolean minutesLong, int mask, Object marker) {
        if ((mask & 8) != 0) {
            minutesLong = false;
        }
        return formatDepartureText(context, departureTime, allowNow, minutesLong);
    }

    public static final String formatDurationMinimum(DateTime departureTime, DateTime arrivalTime, Context context) {
        Intrinsics.checkNotNullParameter(departureTime, "departureTime");
        Intrinsics.checkNotNullParameter(arrivalTime, "arrivalTime");
        Intrinsics.checkNotNullParameter(context, "context");
        Period period = new Period(departureTime, arrivalTime);
        // Only hours and minutes are checked. So a span under one minute, including a zero or
        // negative one, shows "1" plus the short minute suffix instead of the empty string
        // formatDuration would give.
        if (period.getHours() == 0 && period.getMinutes() == 0) {
            return "1 " + context.getString(R.string.minute_short);
        }
        // Mask 8 replaces the false argument with true, so the duration is printed with
        // abbreviated suffixes.
        return formatDuration$default(departureTime, arrivalTime, context, false, 8, null);
    }

    public static final boolean isToday(DateTime dateTime) {
        if (dateTime == null) {
            // A null dateTime counts as today.
            return true;
        }
        DateTime today = DateTime.now();
        // Day-of-year and year come from each value's own zone; dateTime is not converted to the
        // default zone first.
        return dateTime.getDayOfYear() == today.getDayOfYear() && dateTime.getYear() == today.getYear();
    }

    public final String formatDeviationValidity(DateTime from, DateTime to, Context ctx) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(R.string.deviation_valid_undetermined);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.d…ation_valid_undetermined)");
        // Only an end date in year 9999 keeps the undetermined text. Any other year replaces it
        // with the end's long date and time.
        if (to.getYear() != 9999) {
            string = formatLongDateAtTime(ctx, to);
        }
        // deviation_valid_from takes the formatted start and the end text as its two arguments.
        String string2 = ctx.getString(R.string.deviation_valid_from, formatLongDateAtTime(ctx, from), string);
        Intrinsics.checkNotNullExpressionValue(string2, "ctx.getString(R.string.d…ime(ctx, from), toString)");
        return string2;
    }

    public static String formatSecondsDuration(Context context, long seconds, boolean shortAbbreviations) {
        Intrinsics.checkNotNullParameter(context, "context");
        CharSequence text = shortAbbreviations ? context.getText(R.string.minute_short) : context.getText(R.string.minute_long);
        Intrinsics.checkNotNullExpressionValue(text, "if (shortAbbreviations) …inute_long)\n            }");
        String hoursSuffix = shortAbbreviations ? context.getString(R.string.hours_abbrevated) : context.getString(R.string.hours_long);
        Intrinsics.checkNotNullExpressionValue(hoursSuffix, "if (shortAbbreviations) …ing.hours_long)\n        }");
        PeriodFormatter formatter = new PeriodFormatterBuilder().appendDays().appendSuffix(" " + context.getString(R.string.day), " " + context.getString(R.string.days)).appendSeparator(", ").printZeroNever().appendHours().appendSuffix(" " + hoursSuffix, " " + hoursSuffix).appendSeparator(" ").appendMinutes().appendSuffix(" " + text).toFormatter();
        // The count is cast to int, then normalizedStandard spreads it into larger fields. For
        // example, 5400 gives 1 hour 30 minutes and 90000 gives 1 day 1 hour. Leftover seconds
        // never print.
        String formatted = new Period(Seconds.seconds((int) seconds)).normalizedStandard().toString(formatter);
        Intrinsics.checkNotNullExpressionValue(formatted, "PeriodFormatterBuilder()…oString(it)\n            }");
        return formatted;
    }

    public static String formatTimeRange(DateTime from, DateTime to, Context context) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(context, "context");
        // Both ends are printed as clock times joined by a spaced en dash, with no date part.
        return formatTime(context, from) + " – " + formatTime(context, to);
    }

    public static String formatDateTimeRange(DateTime from, DateTime to, Context context) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(context, "context");
        String fromDate = DateFormatsKt.formatShortDate(from);
        String toDate = DateFormatsKt.formatShortDate(to);
        // The two short dates are compared as text. When they match, only the start date is
        // printed. capitalizeFirst then upper-cases the first character of the result.
        if (Intrinsics.areEqual(fromDate, toDate)) {
            toDate = "";
        }
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format("%s %s – %s %s", Arrays.copyOf(new Object[]{fromDate, formatTime(context, from), toDate, formatTime(context, to)}, 4));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return StringExtensionsKt.capitalizeFirst(format);
    }

    public static String formatDateTimeRangeWithDay(DateTime from, DateTime to, Context context) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(context, "context");
        String fromDate = DateFormatsKt.formatLongDate(from);
        String toDate = DateFormatsKt.formatLongDate(to);
        // Long dates are compared as text, and on a match the end date is blanked.
        // from_to_with_day receives four arguments in this order: start date, start time, end
        // date, end time.
        if (Intrinsics.areEqual(fromDate, toDate)) {
            toDate = "";
        }
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = context.getString(R.string.from_to_with_day);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.from_to_with_day)");
        String format = String.format(string, Arrays.copyOf(new Object[]{fromDate, formatTime(context, from), toDate, formatTime(context, to)}, 4));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return StringExtensionsKt.capitalizeFirst(format);
    }

    // Up to 45 s keeps nowString; beyond that the time is shown in whole minutes.
    public final String buildDepartsIn(String nowString, String shortMinute, String timeString, long millis) {
        Intrinsics.checkNotNullParameter(nowString, "nowString");
        Intrinsics.checkNotNullParameter(shortMinute, "shortMinute");
        Intrinsics.checkNotNullParameter(timeString, "timeString");
        StringBuilder builder = new StringBuilder();
        // timeString is prepended unchanged; formatDepartureText passes an empty string.
        builder.append(timeString);
        // Over 45 s up to 105 s shows 1 minute, and up to 165 s shows 2. Above that, (millis + 14
        // s) is truncated to whole minutes. For example, 170000 ms gives 184 s / 60 = 3, and
        // 885000 ms gives 899 s / 60 = 14.
        if (millis > 45000) {
            if (millis <= 105000) {
                nowString = "1 " + shortMinute;
            } else if (millis <= 165000) {
                nowString = "2 " + shortMinute;
            } else {
                nowString = ((millis + 14000) / 1000) / 60 + " " + shortMinute;
            }
        }
        builder.append(nowString);
        return builder.toString();
    }

    public final String formatDateAtTime(Context context, DateTime dateTime) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Same layout as formatLongDateAtTime, but with DateFormatsKt's short date.
        String format = String.format("%s %s %s", Arrays.copyOf(new Object[]{DateFormatsKt.formatShortDate(dateTime), context.getString(R.string.at), formatTime(context, dateTime)}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    public static String formatShortDate(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        dateTime.plusMillis(1);
        // Prints in the DateTime's own zone, whereas DateFormatsKt.formatShortDate first converts
        // to the default zone.
        String formatted = DateTimeFormat.forPattern("EEE d. MMM").print(dateTime);
        Intrinsics.checkNotNullExpressionValue(formatted, "forPattern(\"EEE d. MMM\").print(dateTime)");
        return formatted;
    }

    public final String formatExampleTime(Context context) {
        DateTime time;
        Intrinsics.checkNotNullParameter(context, "context");
        // The sample is 23:44 under a 24-hour setting and 12:44 otherwise. toDateTimeToday places
        // it on today's date in the default zone before formatTime prints it.
        String exampleTime = DateFormat.is24HourFormat(context) ? "23:44" : "12:44";
        time = LocalTime.parse(exampleTime).toDateTimeToday();
        Intrinsics.checkNotNullExpressionValue(time, "parse(if (DateFormat.is2…       .toDateTimeToday()");
        return formatTime(context, time);
    }

    public static String formatRelativeTime(DateTime time, Context context) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(context, "context");
        DateTime now = DateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now()");
        // Mask 8 forces abbreviated suffixes. A past time yields negative fields, each printed
        // with a minus sign. Stripping every "-" and wrapping the text with the for_string and ago
        // words gives the past form.
        String duration = formatDuration$default(now, time, context, false, 8, null);
        if (StringsKt.contains(duration, "-", false)) {
            return context.getString(R.string.for_string) + ' ' + StringsKt.replace(duration, "-", "", false) + ' ' + context.getString(R.string.ago);
        }
        // An empty duration means the span is under a minute in either direction, shown as the now
        // string. Otherwise the in string wraps the duration.
        if (!Intrinsics.areEqual(duration, "")) {
            String string = context.getString(R.string.in, duration);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.`in`, duration)");
            return string;
        }
        String string = context.getString(R.string.now);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.now)");
        return string;
    }

    public final boolean isTomorrow(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        // Adds one day to now and compares day-of-year and year. So when now is 31 December, a
        // date on 1 January of the next year matches.
        DateTime tomorrow = DateTime.now().plusDays(1);
        return dateTime.getDayOfYear() == tomorrow.getDayOfYear() && dateTime.getYear() == tomorrow.getYear();
    }

    public final boolean isWithinNextDay(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        DateTime limit = DateTime.now().plusWeeks(1);
        DateTime now = DateTime.now();
        // True for dates after today up to the same weekday next week, compared by day-of-year
        // within the limit's year. For example, on day 100 it accepts days 101 to 107.
        return dateTime.getDayOfYear() <= limit.getDayOfYear() && dateTime.getDayOfYear() > now.getDayOfYear() && dateTime.getYear() == limit.getYear();
    }

    public final boolean isYesterday(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        DateTime yesterday = DateTime.now().minusDays(1);
        // Subtracts one day from now, so on 1 January it matches 31 December of the previous year.
        return dateTime.getDayOfYear() == yesterday.getDayOfYear() && dateTime.getYear() == yesterday.getYear();
    }

    public static final String formatTime(Context context, DateTime dateTime) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        // Converts to the default zone, then prints with the java.text.DateFormat that Android
        // returns for this context, which follows the user's 12- or 24-hour setting.
        DateTime timeZoneDateTime = dateTime.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        String format = DateFormat.getTimeFormat(context).format(timeZoneDateTime.toDate());
        Intrinsics.checkNotNullExpressionValue(format, "getTimeFormat(context).f…imeZoneDateTime.toDate())");
        return format;
    }
}
