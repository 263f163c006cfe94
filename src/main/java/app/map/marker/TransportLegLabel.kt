/*
 * Shows a transit line's public code as a coloured label with the transport mode icon at its end,
 * taking text and fill colours from the AuthorityBadge built for the line's authority. Selection
 * adds a stroke and grows the padding so the outline does not cover the text.
 */
package app.map.marker

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.view.updatePadding
import authority.badge.AuthorityBadge
import app.extensions.toTransportationType
import app.format.getColor
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.TransportLeg
import org.jetbrains.anko.dimen
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor

class TransportLegLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        // The horizontal spacing serves both as side padding and as the gap between the text and
        // the icon.
        dimen(R.dimen.map_marker_horizontal_spacing).let {
            horizontalPadding = it
            compoundDrawablePadding = it
        }
        textAppearance = R.style.RuterTextStyleTitle_UUHeader
        gravity = Gravity.CENTER
    }

    /**
     * Property initialisers run after the init block above, so these base values already include
     * the horizontal spacing; bindLeg always pads from them, so repeated binds do not add up.
     */
    private val baseLeft = paddingLeft
    private val baseTop = paddingTop
    private val baseRight = paddingRight
    private val baseBottom = paddingBottom

    fun bindLeg(leg: TransportLeg, isSelected: Boolean) {
        val badge = AuthorityBadge.createBadge(
            leg.serviceJourney.line.authority,
            context,
            leg.serviceJourney.line.textColour,
            leg.serviceJourney.line.colour
        )

        text = leg.serviceJourney.line.publicCode
        textColor = badge.textColor

        setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            leg.serviceJourney.line.transportMode.toTransportationType().whiteIconResource,
            0
        )
        // Index 2 is the right-hand drawable set just above; tinting it with the badge text colour
        // matches the icon to the text.
        compoundDrawables[2].setTint(badge.textColor)
        val borderSize = dimen(R.dimen.map_marker_border_active)
        // Selected labels grow by the stroke width on every side so the stroke does not cover the
        // text. The padding adds to the padding the label had after construction.
        val extra = if (isSelected) borderSize else 0
        updatePadding(
            baseLeft + extra,
            baseTop + extra,
            baseRight + extra,
            baseBottom + extra
        )
        // A fresh background on each bind, so an earlier stroke does not remain when the label is
        // bound again unselected.
        background = GradientDrawable().apply {
            setColor(badge.lineColor)
            if (isSelected)
                setStroke(borderSize, getColor(R.color.marker_border_active))
        }
    }
}
