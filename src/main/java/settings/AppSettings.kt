package settings

import android.app.Activity
import app.format.ExtensionsKt

/** Opens the system's settings page of this app. */
fun openAppSettings(activity: Activity) = ExtensionsKt.openAppSettings(activity)
