package background

import android.graphics.drawable.GradientDrawable
import android.view.View
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * Draws a view as a card: a filled background whose top and bottom corners are rounded as set.
 * Each change applies at once.
 */
class CardBackground(private val view: View) {
    private val radius = view.resources.getDimension(R.dimen.card_corner_radius)

    var color: Int = 0
        set(value) { field = value; apply() }
    var roundedTop: Boolean = false
        set(value) { field = value; apply() }
    var roundedBottom: Boolean = false
        set(value) { field = value; apply() }

    private fun apply() {
        val top = if (roundedTop) radius else 0f
        val bottom = if (roundedBottom) radius else 0f
        view.background = GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        }
    }
}
