// Stand-in for Anko's dimension helpers (org.jetbrains.anko, anko-commons). Written from the
// app's callers.
package org.jetbrains.anko

import android.content.Context
import android.view.View

/** Density-independent pixels to pixels, rounded down. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun Context.px2dip(px: Int): Float = px.toFloat() / resources.displayMetrics.density

/** A dimension resource in whole pixels. */
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

fun View.dimen(resource: Int): Int = context.dimen(resource)
