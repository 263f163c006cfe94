/*
 * On each frame, sets the layout's height to fromHeight plus the interpolated share of distance
 * and requests layout, so it ends at fromHeight + distance.
 */
package no.calvadex.reise.situations.severe.crises

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

internal class GrowAnimation(
        private val layout: LinearLayout,
        private val fromHeight: Int,
        private val distance: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        layout.layoutParams.height = fromHeight + (distance * interpolatedTime).toInt()
        layout.requestLayout()
    }

}
