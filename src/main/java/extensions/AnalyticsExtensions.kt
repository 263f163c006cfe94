package extensions

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.extensions.AccessibilityAnnouncer
import app.extensions.AnalyticsExtKt
import app.extensions.ViewExtKt
import app.format.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The Kotlin forms in which the screens import the analytics, permission, dimension and view
 * helpers of app.format and app.extensions (Java facades there).
 */
fun firebaseAnalytics(context: Context): FirebaseAnalytics = AnalyticsHolder.getAnalytics(context)

fun getAnalytics(context: Context): FirebaseAnalytics = AnalyticsHolder.getAnalytics(context)

fun FirebaseAnalytics.logEvent(event: String) = AnalyticsExtKt.logEvent(this, event)

/** A tap on a control, logged as an event named after it. */
fun FirebaseAnalytics.sendClickEvent(event: String) = AnalyticsExtKt.logEvent(this, event)

fun hasLocationPermission(context: Context): Boolean = AccessibilityAnnouncer.isLocationPermissionGranted(context)

fun Context.getDimension(resId: Int): Int = resources.getDimensionPixelSize(resId)

/** The same margin on all four sides. */
fun ViewGroup.MarginLayoutParams.setMargins(margin: Int) = setMargins(margin, margin, margin, margin)

/** The view drawn at the size it measures itself. */
fun View.toBitmap(): Bitmap = ViewExtKt.`toBitmap$default`(this, 0, 0, 3, null)
