/*
 * Renders one leg of a travel search inside a `ConstraintLayout`, choosing between three layouts:
 * bicycle, foot or transport. Each bind method records the leg in `leg`, inflates its layout as
 * children of this view, and fills the time and place fields through `ViewIds`. The bicycle and
 * foot binds work out their start and end place names from the neighbouring legs of
 * `search.tripPattern`, or from the search's own origin and destination at either end. `setStage`
 * uses only the transport leg's own calls, and colours its line header and arrows from an
 * `AuthorityBadge`.
 */
package stageview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.ViewIds
import app.extensions.setDrawableColor
import app.extensions.tintDrawable
import app.extensions.toTransportationType
import app.format.TimeFormatter
import authority.badge.AuthorityBadge
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.BicycleLeg
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.TransportLeg
import no.calvadex.reise.model.entur.TravelSearch
import org.jetbrains.anko.dimen

class StageSliderView : ConstraintLayout {

    /**
     * Only the bind methods set this. It stays null until a bind gets past its early return, so
     * callers can find out which leg the view shows.
     */
    var leg: Leg? = null
        private set

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    fun bindBikeStage(search: TravelSearch, leg: BicycleLeg) {
        // Without a trip pattern, nothing is inflated and `leg` keeps its previous value.
        val tripPattern = search.tripPattern ?: return

        // `leg` must be one of `tripPattern.legs`. If it is not, `indexOf` gives -1, and
        // `legs[index - 1]` asks for index -2 and throws.
        val index = tripPattern.legs.indexOf(leg)
        this.leg = leg
        // Passing `this` as root attaches the inflated views to this view, so the `findViewById`
        // calls below find them.
        inflate(context, R.layout.bike_stage_slider_view, this)
        setVerticalPadding(
            this,
            dimen(R.dimen.activity_vertical_margin)
        )
        val perStageDuration = findViewById<TextView>(ViewIds.stage_duration)
        // The leg's duration is formatted and wrapped by the `parentheses` string resource.
        perStageDuration.text = context.getString(R.string.parentheses, TimeFormatter.formatDurationMinimum(leg.aimedStartTime, leg.aimedEndTime, context))
        val departure = findViewById<TextView>(ViewIds.stage_start_time)
        departure.text = TimeFormatter.formatTime(context, leg.aimedStartTime)
        val departureFromQuay = findViewById<TextView>(ViewIds.stage_start_place)

        // The first leg starts at the search origin. Any other leg starts at the previous leg's
        // arrival quay. If that leg is not a `TransportLeg`, the safe cast gives null and the
        // field shows empty. For example, with legs [Foot, Bike, Bus], the bike at index 1 gets an
        // empty start place.
        departureFromQuay.text =
            if (index == 0) {
                search.fromPlace.name
            } else {
                (tripPattern.legs[index - 1] as? TransportLeg)?.toEstimatedCall?.quay?.name
            }
        val arrival = findViewById<TextView>(ViewIds.stage_end_time)
        arrival.text = TimeFormatter.formatTime(context, leg.aimedEndTime)
        val arrivalAtQuay = findViewById<TextView>(ViewIds.stage_end_place)
        arrivalAtQuay.text =
            if (index == tripPattern.legs.size - 1) {
                search.toPlace.name
            } else {
                (tripPattern.legs[index + 1] as? TransportLeg)?.fromEstimatedCall?.quay?.name
            }


    }

    /**
     * Follows the same steps and rules as `bindBikeStage`; only the inflated layout differs.
     */
    fun bindWalkStage(search: TravelSearch, leg: FootLeg) {
        val tripPattern = search.tripPattern ?: return

        val index = tripPattern.legs.indexOf(leg)
        this.leg = leg
        inflate(context, R.layout.walking_stage_slider_view, this)
        setVerticalPadding(
            this,
            dimen(R.dimen.activity_vertical_margin)
        )
        val perStageDuration = findViewById<TextView>(ViewIds.stage_duration)
        perStageDuration.text = context.getString(R.string.parentheses, TimeFormatter.formatDurationMinimum(leg.aimedStartTime, leg.aimedEndTime, context))
        val departure = findViewById<TextView>(ViewIds.stage_start_time)
        departure.text = TimeFormatter.formatTime(context, leg.aimedStartTime)
        val departureFromQuay = findViewById<TextView>(ViewIds.stage_start_place)

        departureFromQuay.text =
            if (index == 0) {
                search.fromPlace.name
            } else {
                (tripPattern.legs[index - 1] as? TransportLeg)?.toEstimatedCall?.quay?.name
            }
        val arrival = findViewById<TextView>(ViewIds.stage_end_time)
        arrival.text = TimeFormatter.formatTime(context, leg.aimedEndTime)
        val arrivalAtQuay = findViewById<TextView>(ViewIds.stage_end_place)
        arrivalAtQuay.text =
            if (index == tripPattern.legs.size - 1) {
                search.toPlace.name
            } else {
                (tripPattern.legs[index + 1] as? TransportLeg)?.fromEstimatedCall?.quay?.name
            }


    }

    /**
     * No trip context is needed here, because the departure and arrival quays come from the leg's
     * own estimated calls.
     */
    fun setStage(leg: TransportLeg) {
        this.leg = leg
        inflate(context, R.layout.travel_stage_slider_view, this)
        setVerticalPadding(
            this,
            dimen(R.dimen.activity_vertical_margin)
        )
        val textLineCode = findViewById<TextView>(ViewIds.departure_line_code)
        textLineCode.text = leg.serviceJourney.line.publicCode
        val textLineDirection = findViewById<TextView>(ViewIds.departure_line_direction)
        // The direction shown is the front text of the departure call.
        textLineDirection.text = leg.fromEstimatedCall.frontText
        val imageViewType = findViewById<ImageView>(ViewIds.departure_transportation_type_image)
        setImageResource(
            imageViewType,
            (leg.serviceJourney.line.transportMode.toTransportationType()).whiteIconResource
        )
        // The optional frame is always hidden for transport legs.
        findViewById<FrameLayout>(ViewIds.stage_optional_frame).visibility = GONE
        val textViewDepartureTime = findViewById<TextView>(ViewIds.departure_time)
        textViewDepartureTime.text = TimeFormatter.formatTime(context, leg.aimedStartTime)
        val textViewDepartureQuay = findViewById<TextView>(ViewIds.departure_quay)
        // Quays are nullable, and a missing one leaves the field empty.
        textViewDepartureQuay.text = leg.fromEstimatedCall.quay?.name
        val textViewArrivalTime = findViewById<TextView>(ViewIds.arrival_time)
        textViewArrivalTime.text = TimeFormatter.formatTime(context, leg.aimedEndTime)
        val textViewArrivalQuay = findViewById<TextView>(ViewIds.arrival_quay)
        textViewArrivalQuay.text = leg.toEstimatedCall.quay?.name

        // The badge resolves the colours used below from the line's authority and its own text and
        // background colours.
        val badge = AuthorityBadge.createBadge(
            leg.serviceJourney.line.authority,
            context,
            leg.serviceJourney.line.textColour,
            leg.serviceJourney.line.colour
        )
        // The line code, direction and mode icon share one background, so together they read as a
        // single badge.
        val tintedBadgeTextElements: List<View> =
            listOf(textLineCode, textLineDirection, imageViewType)
        for (element in tintedBadgeTextElements) {
            element.backgroundColor = badge.lineColor
        }

        // Only the two text views get the badge text colour. The icon is tinted separately, with
        // the line's raw `textColour`.
        for (element in listOf(textLineCode, textLineDirection)) {
            (element as TextView).textColor = badge.textColor
        }

        imageViewType.tintDrawable(leg.serviceJourney.line.textColour)
        // All three arrow drawables take the badge line colour.
        for (imageViewTravelArrow in listOf(
            findViewById<ImageView>(ViewIds.travel_arrow_first),
            findViewById<View>(ViewIds.travel_arrow_second) as ImageView,
            findViewById<ImageView>(ViewIds.travel_arrow_third)
        )) {
            imageViewTravelArrow.setDrawableColor(badge.lineColor)
        }

        // Only the end padding is replaced; the other three sides keep their current values.
        imageViewType.setPaddingRelative(
            imageViewType.paddingStart,
            imageViewType.paddingTop,
            imageViewType.dimen(R.dimen.departure_horizontal_padding),
            imageViewType.paddingBottom
        )
        // The width grows by the same amount as the added end padding.
        imageViewType.layoutParams.width += imageViewType.dimen(R.dimen.departure_horizontal_padding)
    }

    /** Anko's padding and image properties, in the call form this view uses. */
    private fun setVerticalPadding(view: View, padding: Int) {
        view.verticalPadding = padding
    }

    private fun setImageResource(view: ImageView, resource: Int) {
        view.imageResource = resource
    }
}
