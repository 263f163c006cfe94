package settings

import android.content.Context

/**
 * The capacity setting, despite its name: whether departures show how full each vehicle is. Set
 * on the capacity page, read by the departure screens; on until turned off.
 */
object SolverCache {
    private const val PREFERENCES = "capacityPreference"
    private const val CAPACITY_ENABLED = "capacityEnabled"

    @JvmStatic
    fun getCapacityEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(CAPACITY_ENABLED, true)

    @JvmStatic
    fun setCapacityEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(CAPACITY_ENABLED, enabled).apply()
    }
}
