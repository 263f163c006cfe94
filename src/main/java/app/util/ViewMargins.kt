package app.util

import android.view.ViewGroup

/**
 * Margin settings on layout params.
 */
object ViewMargins {

    @JvmStatic
    fun setAllMargins(params: ViewGroup.MarginLayoutParams, margin: Int) {
        params.setMargins(margin, margin, margin, margin)
    }
}
