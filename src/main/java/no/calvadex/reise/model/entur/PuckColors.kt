/*
 * Pairs a puck background drawable, which may be null, with its text color.
 */
package no.calvadex.reise.model.entur

import android.graphics.drawable.Drawable

data class PuckColors(val puckColor: Drawable?, val textColor: Int)
