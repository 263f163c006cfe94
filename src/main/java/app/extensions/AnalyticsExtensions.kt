package app.extensions

import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the event with the value as its one parameter. */
fun FirebaseAnalytics.logEventWithValue(event: String, value: String) = AnalyticsExtKt.logEventWithValue(this, event, value)
