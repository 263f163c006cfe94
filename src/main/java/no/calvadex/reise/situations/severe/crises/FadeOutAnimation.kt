/*
 * Fades a view from 0.4 alpha to fully transparent, and on the final frame finishes the given
 * CrisisActivity with no exit transition, so the collapse itself closes the screen.
 */
package no.calvadex.reise.situations.severe.crises

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal class FadeOutAnimation(
        private val view: View,
        private val activity: CrisisActivity
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.alpha = 0.4f * (1 - interpolatedTime)
        if (interpolatedTime == 1f) {
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }

}
