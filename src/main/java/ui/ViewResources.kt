package ui

import android.view.View
import androidx.core.content.ContextCompat

/** A colour resource resolved for this view's context. */
fun View.getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

/** A dimension resource in pixels, as a float (e.g. for elevation). */
fun View.getDimension(resId: Int): Float = resources.getDimension(resId)
