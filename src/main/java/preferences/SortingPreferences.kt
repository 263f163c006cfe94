package preferences

import android.content.Context

/**
 * How the departures of a stop are sorted: 0 by departure time (the default), 1 by line number.
 */
object SortingPreferences {
    private const val SORT_ORDER = "sortOrder"

    @JvmStatic
    fun getSortByNameOrder(): Int = 1

    @JvmStatic
    fun getSortOrder(context: Context): Int = preferences(context).getInt(SORT_ORDER, 0)

    @JvmStatic
    fun setSortOrder(context: Context, order: Int) {
        preferences(context).edit().putInt(SORT_ORDER, order).apply()
    }

    private fun preferences(context: Context) = context.getSharedPreferences("departures", Context.MODE_PRIVATE)
}
