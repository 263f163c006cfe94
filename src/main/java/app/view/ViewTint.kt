package app.view

import android.view.View
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints the view's background with the colour; a view without a background gets it as its
 * background colour.
 */
fun View.tint(color: Int) {
    val drawable = background
    if (drawable == null) {
        setBackgroundColor(color)
    } else {
        background = DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
    }
}
