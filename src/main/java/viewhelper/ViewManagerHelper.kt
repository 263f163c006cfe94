package viewhelper

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

/** How a view built in code finds its context and joins its parent (see AnkoInternals). */
object ViewManagerHelper {
    fun getContext(manager: ViewManager): Context = when (manager) {
        is views.ContainerView -> manager.context
        else -> AnkoInternals.getContext(manager)
    }

    fun withTheme(context: Context, theme: Int): Context = AnkoInternals.wrapContextIfNeeded(context, theme)

    fun addView(manager: ViewManager, view: View) = when (manager) {
        is views.ContainerView -> manager.addView(view, null)
        else -> AnkoInternals.addView(manager, view)
    }
}
