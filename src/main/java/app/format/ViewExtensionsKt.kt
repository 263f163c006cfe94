/*
 * Extension helpers resolve theme attributes, colors and dimensions, and create views inside a
 * parent through Anko's internal helpers. The View and Fragment variants only delegate to the
 * Context versions. createErrorView and inflateDivider both build a view with a context taken from
 * the parent. Each then adds that view to the parent before returning it.
 */
@file:JvmName("ViewExtensionsKt")

package app.format

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.error.ErrorView
import org.jetbrains.anko.internals.AnkoInternals as ViewManagerHelper

/**
 * Because resolveRefs is true, references are followed, so for a color attribute the data field
 * holds the final color value.
 */
fun Context.getThemeInt(@AttrRes attr: Int): Int = resolveThemeAttribute(attr).data

fun View.getThemeInt(@AttrRes attr: Int): Int = context.getThemeInt(attr)

/**
 * If the attribute is not in the theme, the TypedValue keeps resourceId 0, and this returns null
 * instead of loading a drawable.
 */
fun Context.getThemeDrawable(@AttrRes attr: Int): Drawable? =
    resolveThemeAttribute(attr).resourceId.takeIf { it != 0 }?.let { getDrawable(it) }

fun View.getThemeDrawable(@AttrRes attr: Int): Drawable? = context.getThemeDrawable(attr)

fun Context.resolveThemeAttribute(@AttrRes attr: Int): TypedValue =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }

fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)
fun View.getColor(@ColorRes resId: Int): Int = context.getColorCompat(resId)
fun Fragment.getColor(@ColorRes resId: Int): Int = requireContext().getColorCompat(resId)

fun Context.getDimension(@DimenRes resId: Int): Float = resources.getDimension(resId)
fun View.getDimension(@DimenRes resId: Int): Float = context.getDimension(resId)

fun ViewManager.createErrorView(): ErrorView {
    val helper = ViewManagerHelper
    val context = helper.wrapContextIfNeeded(helper.getContext(this), 0)
    val view = ErrorView(context)

    // As the ErrorView is now created, we must finish the ViewManager by adding it to the parent
    helper.addView(this, view)

    return view
}

/**
 * Inflates a divider and attaches it to this group
 */
fun ViewGroup.inflateDivider(): View {
    val helper = ViewManagerHelper
    val context = helper.wrapContextIfNeeded(helper.getContext(this), 0)
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // attachToRoot is false, so the parent's layout params are applied without adding the view
    // here. The helper call below adds it exactly once.
    val view = inflater.inflate(R.layout.divider, this, false)

    // As the view is now created, we must finish the ViewManager by adding it to the parent
    helper.addView(this, view)

    return view
}


fun TextView.setEndDrawable(value: Drawable) {
    // The array order is start, top, end, bottom, and only the end slot at index 2 is replaced.
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawables[0], drawables[1], value, drawables[3]
    )
}

fun TextView.setStartDrawable(value: Drawable) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        value, drawables[1], drawables[2], drawables[3]
    )
}
