package extensions

import android.content.Context
import app.extensions.AnalyticsExtKt
import com.google.firebase.analytics.FirebaseAnalytics

/** Call forms of the helpers in AnalyticsExtensions.kt, for callers that pass the receiver first. */
fun logEvent(analytics: FirebaseAnalytics, event: String) = AnalyticsExtKt.logEvent(analytics, event)

fun getDimension(context: Context, resId: Int): Int = context.getDimension(resId)
