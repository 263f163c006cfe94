/*
 * Lazily creates and caches one FirebaseAnalytics instance, built from the application context.
 * Later calls return the cached instance and ignore their context argument.
 */
package app.format;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsHolder {
    private static FirebaseAnalytics analytics;

    public static FirebaseAnalytics getAnalytics(Context context) {
        FirebaseAnalytics current = analytics;
        if (current == null) {
            FirebaseAnalytics created = FirebaseAnalytics.getInstance(context.getApplicationContext());
            analytics = created;
            return created;
        } else {
            return current;
        }
    }
}
