package tracking

import app.extensions.AnalyticsExtKt
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs one analytics event (app.extensions.AnalyticsExtKt). */
fun logEvent(analytics: FirebaseAnalytics, event: String) = AnalyticsExtKt.logEvent(analytics, event)
