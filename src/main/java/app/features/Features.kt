package app.features

import android.content.Context
import no.calvadex.ostfoldkollektivtrafikk.R
import settings.SolverCache

/**
 * The app's switchable features: capacity on departures (a user setting) and the notice card on
 * the stops page (fixed per build).
 */
object Features {

    @JvmStatic
    fun isCapacityEnabled(context: Context): Boolean = SolverCache.getCapacityEnabled(context)

    @JvmStatic
    fun isNoticeEnabled(context: Context): Boolean = context.resources.getBoolean(R.bool.noticeEnabled)
}
