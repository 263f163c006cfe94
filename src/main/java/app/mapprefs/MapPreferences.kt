package app.mapprefs

import android.content.Context
import preferences.SortingPreferences

/**
 * What the departures screen remembers: the sort order (kept by SortingPreferences), the tab last
 * shown for each stop, and whether the sorting tip is still shown.
 */
object MapPreferences {
    private const val SHOW_QUAY_TIP = "showQuayTip"

    @JvmStatic
    fun getSortOrder(context: Context): Int = SortingPreferences.getSortOrder(context)

    @JvmStatic
    fun setSortOrder(context: Context, order: Int) = SortingPreferences.setSortOrder(context, order)

    /** The tab position stored for this stop, 0 when none is. */
    @JvmStatic
    fun getStopValue(context: Context, stopId: String): Int = preferences(context).getInt("stop_$stopId", 0)

    @JvmStatic
    fun putStopValue(context: Context, stopId: String, value: Int) {
        preferences(context).edit().putInt("stop_$stopId", value).apply()
    }

    @JvmStatic
    fun getShowQuayTip(context: Context): Boolean = preferences(context).getBoolean(SHOW_QUAY_TIP, true)

    @JvmStatic
    fun showQuayTip(context: Context): Boolean = getShowQuayTip(context)

    @JvmStatic
    fun setShowQuayTip(context: Context, show: Boolean) {
        preferences(context).edit().putBoolean(SHOW_QUAY_TIP, show).apply()
    }

    private fun preferences(context: Context) = context.getSharedPreferences("departures", Context.MODE_PRIVATE)
}
