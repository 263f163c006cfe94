package app.ui.situations

import android.content.Context
import no.calvadex.reise.model.reis3.Catastrophe
import no.calvadex.reise.model.reis3.Crisis

/**
 * A screen that shows the situations SituationsPresenter loads: the crisis banner and the
 * situations page. Each shows what it can; the defaults do nothing.
 */
interface SituationsView {
    fun getContext(): Context? = null

    /** The crises in force, none of them a catastrophe. */
    fun showCrises(crises: List<Crisis>)

    /** A catastrophe, which wins over any crises loaded with it. */
    fun showCatastrophe(catastrophe: Catastrophe)

    /** No situation is in force. */
    fun dismiss() {}

    /** The situations could not be loaded. */
    fun onLoadError() {}
}
