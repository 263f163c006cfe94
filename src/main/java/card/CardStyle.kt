package card

import android.view.View
import androidx.core.content.res.use
import app.card.CardBackground
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * Styles a list row as a whole card with rounded corners, drawn by [CardBackground]; a ripple
 * shows touches.
 */
class CardStyle(private val view: View) {
    private val card = CardBackground(view).apply { setCornerRadius(view.resources.getDimension(R.dimen.card_corner_radius)) }

    fun setBackgroundColor(color: Int) = card.setCardBackground(color)

    fun setShadow(enabled: Boolean) = card.setShadowEnabled(enabled)

    /** The ripple is the theme's selectableItemBackground, drawn over the card. */
    fun setRipple(enabled: Boolean) {
        view.foreground = if (!enabled) null else
            view.context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground)).use { it.getDrawable(0) }
    }
}
