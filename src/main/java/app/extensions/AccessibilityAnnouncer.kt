package app.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.format.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * What screens ask about the device's state: accessibility services, font size, location
 * permission and the location setting; and the shared analytics instance.
 */
object AccessibilityAnnouncer {

    /** Spoken by an accessibility service such as TalkBack; nothing happens when none runs. */
    @JvmStatic
    fun announce(context: Context, message: String) {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (manager.isEnabled) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(message)
            manager.sendAccessibilityEvent(event)
        }
    }

    /** True while a spoken-feedback service (touch exploration) is on. */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /** Font scale above 1.3, for which screens use their large-font layouts. */
    @JvmStatic
    fun isLargeFont(context: Context): Boolean = context.resources.configuration.fontScale > 1.3f

    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** The device's location setting is on. */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    /** The app may ask for the device's position: permission granted and location on. */
    @JvmStatic
    fun canUseLocation(context: Context): Boolean = isLocationPermissionGranted(context) && isLocationEnabled(context)

    @JvmStatic
    fun getAnalytics(context: Context): FirebaseAnalytics = AnalyticsHolder.getAnalytics(context)

    @JvmStatic
    fun getFirebaseAnalytics(context: Context): FirebaseAnalytics = AnalyticsHolder.getAnalytics(context)
}

fun Context.announce(message: String) = AccessibilityAnnouncer.announce(this, message)

fun Context.analytics(): FirebaseAnalytics = AnalyticsHolder.getAnalytics(this)
