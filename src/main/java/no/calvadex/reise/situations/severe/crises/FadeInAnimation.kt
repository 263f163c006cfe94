/*
 * Fades a view from fully transparent up to 0.4 alpha as the animation runs, used for the touch
 * catcher behind the crisis banner.
 */
package no.calvadex.reise.situations.severe.crises

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal class FadeInAnimation(
        private val view: View
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.alpha = interpolatedTime * 0.4f
    }

}
