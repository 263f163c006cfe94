// Stand-in for Anko's internals (org.jetbrains.anko.internals, anko-commons): how a built view
// finds its context and joins its parent. Written from the app's callers.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoException

object AnkoInternals {

    /** A ViewGroup takes the view as its child; an AnkoContext takes it as its root view. */
    fun <T : View> addView(manager: ViewManager, view: T) = when (manager) {
        is ViewGroup -> manager.addView(view)
        is AnkoContext<*> -> manager.addView(view, null)
        else -> throw AnkoException("$manager is the wrong parent")
    }

    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw AnkoException("$manager is the wrong parent")
    }

    /** Theme 0 keeps the context; a context already wrapped in that theme is reused. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0 && (ctx !is AnkoContextThemeWrapper || ctx.theme != theme)) {
            AnkoContextThemeWrapper(ctx, theme)
        } else {
            ctx
        }

    private class AnkoContextThemeWrapper(base: Context, val theme: Int) : ContextThemeWrapper(base, theme)
}
