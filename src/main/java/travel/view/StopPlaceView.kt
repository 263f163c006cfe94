/*
 * Shows a stop's transport icons as 55 dp squares in a row, centred on a light grey background.
 * The layout editor shows two sample icons.
 */
package travel.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.StopPlace
import org.jetbrains.anko.dip

class StopPlaceView(
    context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val iconSize = dip(55)

    init {
        gravity = Gravity.CENTER or Gravity.CLIP_HORIZONTAL
        setBackgroundColor(Color.parseColor("#f0f0f0"))
        if (isInEditMode) {
            addIcon(R.drawable.ic_place_tram)
            addIcon(R.drawable.ic_place_bus)
        }
    }

    private fun addIcon(iconRes: Int) {
        val iconView = ImageView(context)
            .apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(iconRes)
            }
        addView(iconView, iconSize, iconSize)
    }

    fun setStop(stop: StopPlace) {
        // A secondary icon of 0 means there is none; otherwise it goes before the main icon. New
        // icons are added after any already present and are never cleared.
        if (stop.secondaryIcon != 0) addIcon(stop.secondaryIcon)
        addIcon(stop.icon)
    }
}
