package app.preferences

import android.content.Context

/**
 * Whether the user shares anonymous usage statistics (the analytics page's switch); on until
 * turned off.
 */
object UsagePreferences {
    private const val PREFERENCES = "usagePreference"
    private const val SHARING_ENABLED = "sharingEnabled"

    fun getSharingEnabled(context: Context?): Boolean =
        context?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)?.getBoolean(SHARING_ENABLED, true) ?: true

    fun setSharingEnabled(context: Context?, enabled: Boolean) {
        context?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)?.edit()?.putBoolean(SHARING_ENABLED, enabled)?.apply()
    }
}
