package styling

import background.CardBackground
import com.google.android.material.tabs.TabLayout

/**
 * Draws a tab row as a card: its background colour and whether its top and bottom corners are
 * rounded.
 */
class TabLayoutStyler(tabLayout: TabLayout) {
    private val card = CardBackground(tabLayout)

    fun setTopEnabled(enabled: Boolean) {
        card.roundedTop = enabled
    }

    fun setBottomEnabled(enabled: Boolean) {
        card.roundedBottom = enabled
    }

    fun setBackgroundColor(color: Int) {
        card.color = color
    }
}
