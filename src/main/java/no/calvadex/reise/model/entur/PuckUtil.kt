/*
 * Chooses puck styling for a platform code: codes that isNonNumeric accepts as numeric get a black
 * background with white text, and all others get yellow with semi-transparent black text.
 */
package no.calvadex.reise.model.entur

import android.content.Context

import androidx.core.content.ContextCompat

import app.format.isNonNumeric

import no.calvadex.ostfoldkollektivtrafikk.R

object PuckUtil {
    fun getPuckBackgroundAndTextColor(
        context: Context,
        platformCode: String
    ): PuckColors {
        // The double negation means the black branch is taken when isNonNumeric returns false.
        // getDrawable may yield null, which PuckColors allows.
        return if (!platformCode.isNonNumeric()) {
            PuckColors(
                puckColor = ContextCompat.getDrawable(context, R.drawable.puck_background_black),
                textColor = ContextCompat.getColor(context, R.color.white)
            )
        } else {
            PuckColors(
                puckColor = ContextCompat.getDrawable(context, R.drawable.puck_background_yellow),
                textColor = ContextCompat.getColor(context, R.color.black_alpha87)
            )
        }
    }
}
