/*
 * Date helpers on Joda DateTime that step one day either way and compare a value against the
 * current moment. The today, tomorrow and yesterday checks compare calendar dates in each value's
 * own time zone and ignore the time of day.
 */
package app.extensions;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public abstract class DateTimeExtKt {
    public static final DateTime minusDay(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        // Joda DateTime is immutable, so this returns a new instance and leaves the receiver
        // unchanged.
        DateTime result = dateTime.minusDays(1);
        Intrinsics.checkNotNullExpressionValue(result, "minusDays(1)");
        return result;
    }

    public static final DateTime plusDay(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        DateTime result = dateTime.plusDays(1);
        Intrinsics.checkNotNullExpressionValue(result, "plusDays(1)");
        return result;
    }

    // True when the date lies before the date 120 days from now
    public static final boolean isWithinHorizon(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        // Compares full instants, not dates: with now at noon, 09:00 on the 120th day is inside
        // and 15:00 is not. Any past date returns true.
        return dateTime.toDate().compareTo(DateTime.now().plusDays(120).toDate()) < 0;
    }

    public static final boolean isToday(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        // toLocalDate uses each DateTime's own zone, so a value carrying another zone can fall on
        // a different calendar day than the device clock.
        return Intrinsics.areEqual(dateTime.toLocalDate(), DateTime.now().toLocalDate());
    }

    public static final boolean isTomorrow(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        return Intrinsics.areEqual(dateTime.toLocalDate(), DateTime.now().plusDays(1).toLocalDate());
    }

    public static final boolean isYesterday(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        return Intrinsics.areEqual(dateTime.toLocalDate(), DateTime.now().minusDays(1).toLocalDate());
    }
}
