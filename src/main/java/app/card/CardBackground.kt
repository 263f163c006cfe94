package app.card

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * Draws a list row as (part of) a card: a filled background with rounded corners, an optional
 * outline and the card's elevation. With neither end marked rounded, all four corners take the
 * radius; otherwise only the marked ends do.
 */
class CardBackground(private val view: View) {
    private val background: GradientDrawable =
        view.background as? GradientDrawable ?: GradientDrawable().also { view.background = it }
    private var radius = 0f
    private var topRounded = false
    private var bottomRounded = false

    fun setCardBackground(color: Int) = background.setColor(color)

    fun setCornerRadius(radius: Float) {
        this.radius = radius
        applyCorners()
    }

    fun setTopRounded(rounded: Boolean) {
        topRounded = rounded
        applyCorners()
    }

    fun setBottomRounded(rounded: Boolean) {
        bottomRounded = rounded
        applyCorners()
    }

    fun setShadowEnabled(enabled: Boolean) {
        view.elevation = if (enabled) view.resources.getDimension(R.dimen.card_view_elevation) else 0f
    }

    fun setStroke(enabled: Boolean) {
        val width = if (enabled) view.resources.getDimensionPixelSize(R.dimen.divider_height) else 0
        background.setStroke(width, ContextCompat.getColor(view.context, R.color.divider_color))
    }

    private fun applyCorners() {
        val top = if (topRounded || !bottomRounded) radius else 0f
        val bottom = if (bottomRounded || !topRounded) radius else 0f
        background.cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
    }
}
