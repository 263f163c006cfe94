package app.extensions

import android.widget.ImageView

/*
 * ImageViewExtKt's helpers as the extension functions that Kotlin callers call.
 */

fun ImageView.tintDrawable(color: Int) = ImageViewExtKt.tintDrawable(this, color)

fun ImageView.setDrawableColor(color: Int) = ImageViewExtKt.setDrawableColor(this, color)
