package layout

import android.content.Context
import android.view.ViewGroup
import org.jetbrains.anko.AnkoContext

/*
 * The view builders' context and layout values, under the names the stops page's error rows use.
 */

typealias LayoutContext<T> = AnkoContext<T>

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

/** The same margin on all four sides. */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = leftMargin
    set(value) = setMargins(value, value, value, value)
