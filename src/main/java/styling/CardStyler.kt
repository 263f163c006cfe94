package styling

import android.view.View
import app.card.CardBackground
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * Styles a list row as a part of a card, drawn by [CardBackground]: which ends are rounded, the
 * elevation, and the edge shadows of a flat row, which the card's outline stands for.
 */
class CardStyler(private val view: View) {
    private val card = CardBackground(view).apply { setCornerRadius(view.resources.getDimension(R.dimen.card_corner_radius)) }

    fun setBackgroundColor(color: Int) = card.setCardBackground(color)

    fun setTopCornersRounded(rounded: Boolean) = card.setTopRounded(rounded)

    fun setBottomCornersRounded(rounded: Boolean) = card.setBottomRounded(rounded)

    fun setElevation(elevation: Float) {
        view.elevation = elevation
    }

    fun setTopShadowVisible(visible: Boolean) = card.setStroke(visible)

    fun setBottomShadowVisible(visible: Boolean) = card.setStroke(visible)
}
