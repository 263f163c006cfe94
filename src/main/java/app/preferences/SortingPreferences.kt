package app.preferences

import android.content.Context

private const val PREFERENCES = "myPlacesPreferences"
private const val SORT_BY_DISTANCE = "sortByDistance"

/** Whether my places are listed nearest first (on) or in the order the user gave them (off). */
fun Context.isSorting(): Boolean = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(SORT_BY_DISTANCE, false)

fun Context.setSorting(sorting: Boolean) =
    getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(SORT_BY_DISTANCE, sorting).apply()
