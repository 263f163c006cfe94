package viewdsl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.TextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textView as ankoTextView

/**
 * A small DSL for rows built in code: a context to build a row's root view in, a text view
 * builder, sizes in pixels and padding, margin and text style setters.
 */
object LayoutContext {
    fun create(context: Context, parent: ViewGroup): AnkoContext<ViewGroup> = AnkoContext.create(context, parent)
}

val match_parent: Int = ViewGroup.LayoutParams.MATCH_PARENT
val wrap_content: Int = ViewGroup.LayoutParams.WRAP_CONTENT

inline fun ViewManager.textView(init: TextView.() -> Unit): TextView = ankoTextView(init)

/** A dimension resource in whole pixels. */
fun Context.getDimension(resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun View.setPaddingHorizontal(px: Int) = setPaddingRelative(px, paddingTop, px, paddingBottom)

fun View.setPaddingVertical(px: Int) = setPaddingRelative(paddingStart, px, paddingEnd, px)

fun TextView.setTextStyle(styleRes: Int) {
    textAppearance = styleRes
}

/** The same margin on all four sides. */
fun ViewGroup.MarginLayoutParams.setMargins(px: Int) = setMargins(px, px, px, px)
