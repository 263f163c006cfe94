package preferences

import android.content.Context

/**
 * The stops page's tab that was shown last: 0 nearby stops (the default), 1 favourite departures.
 */
object TabPreferences {
    private const val TAB = "stopsTab"

    @JvmStatic
    fun getSavedTab(context: Context?): Int =
        context?.getSharedPreferences("stops", Context.MODE_PRIVATE)?.getInt(TAB, 0) ?: 0

    @JvmStatic
    fun saveTab(context: Context?, tab: Int) {
        context?.getSharedPreferences("stops", Context.MODE_PRIVATE)?.edit()?.putInt(TAB, tab)?.apply()
    }
}
