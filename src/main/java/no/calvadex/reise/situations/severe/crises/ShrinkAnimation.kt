/*
 * Mirrors the grow animation: on each frame, sets the height to fromHeight minus the interpolated
 * share of distance and requests layout, ending at fromHeight - distance.
 */
package no.calvadex.reise.situations.severe.crises

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

internal class ShrinkAnimation(
        private val layout: LinearLayout,
        private val fromHeight: Int,
        private val distance: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        layout.layoutParams.height = fromHeight - (distance * interpolatedTime).toInt()
        layout.requestLayout()
    }

}
