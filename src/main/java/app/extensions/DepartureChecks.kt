package app.extensions

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/*
 * What the departures and stops screens ask AccessibilityAnnouncer under their own names.
 */

fun AccessibilityAnnouncer.analyticsFor(context: Context): FirebaseAnalytics = getAnalytics(context)

fun AccessibilityAnnouncer.firebaseAnalytics(context: Context): FirebaseAnalytics = getAnalytics(context)

fun AccessibilityAnnouncer.hasLocationPermission(context: Context): Boolean = isLocationPermissionGranted(context)

/** The device's location setting is on. */
fun AccessibilityAnnouncer.isEnabled(context: Context): Boolean = isLocationEnabled(context)

/** Text is drawn wide (large font), so tabs need room to scroll. */
fun AccessibilityAnnouncer.isWide(context: Context): Boolean = isLargeFont(context)
