package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics

/** Extension forms of this package's Java facades, as Kotlin callers import them. */
fun FirebaseAnalytics.logEvent(event: String) = AnalyticsExtKt.logEvent(this, event)

fun LatLng.distanceMeters(other: LatLng): Float = LatLngExtKt.distanceMeters(this, other)

fun Long.formatDistance(context: Context): String = DistanceFormatKt.formatDistance(this, context)

/** The view drawn into a bitmap; a size left out is measured from the content. */
fun View.toBitmap(width: Int = -2, height: Int = -2): Bitmap = ViewExtKt.toBitmap(this, width, height)

/** Spoken by an accessibility service (see AccessibilityAnnouncer.announce). */
fun Context.announceForAccessibility(message: String) = AccessibilityAnnouncer.announce(this, message)
