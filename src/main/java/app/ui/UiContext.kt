package app.ui

import org.jetbrains.anko.AnkoContext

/**
 * The view-builder context of the list delegates that build their rows in code.
 */
typealias UiContext<T> = AnkoContext<T>
