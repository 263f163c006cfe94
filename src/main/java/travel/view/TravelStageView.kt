/*
 * Shows one transport leg as a coloured line badge built on the inflated line_widget layout. The
 * badge shows the line's public code and mode icon, plus a warning icon when the leg has
 * situations or notices. Construction inflates the layout and sets a minimum height, and
 * setTravelStage then fills it.
 */
package travel.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.ImageViewExtKt.tintDrawable
import app.extensions.TransportModeKt.toTransportationType
import app.format.TransportUtilsKt.createSituationIcon
import authority.badge.AuthorityBadge
import kotlinx.android.synthetic.main.line_widget.view.*
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.TransportLeg
import org.jetbrains.anko.dimen
import org.jetbrains.anko.textColor

class TravelStageView(
    context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.line_widget, this)
        minimumHeight = dimen(R.dimen.travel_stage_height)
    }

    fun setTravelStage(leg: TransportLeg) {
        // Colours come from the authority, with the line's own text and background colours passed
        // in as input. The resulting text colour is used for both the code and the icon tint.
        val colors = AuthorityBadge.createBadge(leg.serviceJourney.line.authority, context, leg.serviceJourney.line.textColour, leg.serviceJourney.line.colour)
        line_number.text = leg.serviceJourney.line.publicCode
        line_number.textColor = colors.textColor
        line_icon.setImageResource(toTransportationType(leg.serviceJourney.line.transportMode).whiteIconResource)
        tintDrawable(line_icon, colors.textColor)
        travel_stage_view.setBackgroundColor(colors.lineColor)
        val hasSituations = leg.hasSituations()
        val hasNotices = leg.hasNotices()
        // With neither situations nor notices, the image is set to GONE so it takes no space in
        // the layout.
        if (!hasSituations && !hasNotices) {
            nullable_image_view.visibility = GONE
        } else {
            nullable_image_view.setImageBitmap(createSituationIcon(context, hasSituations, hasNotices))
            nullable_image_view.visibility = VISIBLE
        }
    }
}
