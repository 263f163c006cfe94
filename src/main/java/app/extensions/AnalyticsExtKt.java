/*
 * Extension helpers that log a Firebase Analytics event either with no parameters or with one
 * string value.
 */
package app.extensions;

import app.format.BundleFactory;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnalyticsExtKt {
    public static final void logEvent(FirebaseAnalytics firebaseAnalytics, String event) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        // Passing a null Bundle logs the event with no parameters attached.
        firebaseAnalytics.logEvent(event, null);
    }

    public static final void logEventWithValue(FirebaseAnalytics firebaseAnalytics, String event, String value) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(value, "value");
        // The value is packed into a bundle under the single key that BundleFactory chooses, so
        // reports read it from that key.
        firebaseAnalytics.logEvent(event, BundleFactory.INSTANCE.singleKeyBundle(value));
    }
}
