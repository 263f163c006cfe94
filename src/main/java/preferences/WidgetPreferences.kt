package preferences

import android.content.Context
import app.preferences.isSorting
import org.joda.time.DateTime

/**
 * Settings of the home pages' lists: whether my places are sorted by distance (see
 * app.preferences.isSorting), and the departures widget's update counters.
 */
object WidgetPreferences {
    private const val WIDGET_PREFERENCES = "widgetPreferences"
    private const val UPDATE_COUNT = "updateCount"
    private const val LAST_TIMED_UPDATE = "lastTimedUpdate"

    /** My places are sorted nearest first. */
    @JvmStatic
    fun isWidgetEnabled(context: Context): Boolean = context.isSorting()

    @JvmStatic
    fun isEnabled(context: Context): Boolean = context.isSorting()

    /** My places follow the order the user gave them (distance sorting is off). */
    @JvmStatic
    fun isSortEnabled(context: Context): Boolean = !context.isSorting()

    @JvmStatic
    fun getUpdateCount(context: Context): Int =
        context.getSharedPreferences(WIDGET_PREFERENCES, Context.MODE_PRIVATE).getInt(UPDATE_COUNT, 0)

    @JvmStatic
    fun setUpdateCount(context: Context, count: Int) =
        context.getSharedPreferences(WIDGET_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(UPDATE_COUNT, count).apply()

    @JvmStatic
    fun getLastTimedUpdate(context: Context): DateTime =
        DateTime(context.getSharedPreferences(WIDGET_PREFERENCES, Context.MODE_PRIVATE).getLong(LAST_TIMED_UPDATE, 0L))

    @JvmStatic
    fun setLastTimedUpdate(context: Context, millis: Long) =
        context.getSharedPreferences(WIDGET_PREFERENCES, Context.MODE_PRIVATE).edit().putLong(LAST_TIMED_UPDATE, millis).apply()
}
