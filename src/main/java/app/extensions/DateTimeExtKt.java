package app.extensions;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public abstract class DateTimeExtKt {
    public static final DateTime minusDay(DateTime dateTime) {
        Intrinsics.f(dateTime, "<this>");
        DateTime result = dateTime.R(1);
        Intrinsics.e(result, "minusDays(1)");
        return result;
    }

    public static final DateTime plusDay(DateTime dateTime) {
        Intrinsics.f(dateTime, "<this>");
        DateTime result = dateTime.Y(1);
        Intrinsics.e(result, "plusDays(1)");
        return result;
    }

    // True when the date lies before the date 120 days from now
    public static final boolean isWithinHorizon(DateTime dateTime) {
        Intrinsics.f(dateTime, "<this>");
        return dateTime.z().compareTo(DateTime.now().Y(120).z()) < 0;
    }

    /**
     * These three checks read DateTime.now() per call, so the same argument can change result when
     * the clock crosses the day boundary.
     */
    public static final boolean isToday(DateTime dateTime) {
        Intrinsics.f(dateTime, "<this>");
        return Intrinsics.areEqual(dateTime.e0(), DateTime.now().e0());
    }

    public static final boolean isTomorrow(DateTime dateTime) {
        Intrinsics.f(dateTime, "<this>");
        // Uses the same Y(1) shift as plusDay.
        return Intrinsics.areEqual(dateTime.e0(), DateTime.now().Y(1).e0());
    }

    public static final boolean isYesterday(DateTime dateTime) {
        Intrinsics.f(dateTime, "<this>");
        // Uses the same R(1) shift as minusDay.
        return Intrinsics.areEqual(dateTime.e0(), DateTime.now().R(1).e0());
    }
}
