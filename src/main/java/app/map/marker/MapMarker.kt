/*
 * Draws a bordered map marker in three modes: a bike station count, up to four transport icons, or
 * a start or end label. MapMarker only hosts one MapMarkerInner and forwards each setter to it.
 * Every mode fills the inflated views and then calls applyBorder, which pads the container by the
 * border width, pads the parent by the gap to the selected border width, and replaces the
 * RouteMarkerDrawable that onDraw paints behind the children. onSizeChanged keeps that drawable's
 * bounds equal to the view's size.
 */
package app.map.marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import authority.badge.RouteMarkerDrawable
import app.extensions.tintDrawable
import app.format.getColor
import kotlinx.android.synthetic.main.map_marker_inner.view.*
import app.map.MapPreferences
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.model.entur.SalePoint
import no.calvadex.reise.model.entur.StopPlace
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.margin
import org.jetbrains.anko.textResource
import kotlin.reflect.KClass

class MapMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created and added once in the constructor, so every setter call works on the same inner view
     * and the padding it already carries.
     */
    private val marker = MapMarkerInner(context)

    init {
        addView(marker)
    }

    fun setBikeCounts(freeBikes: Int, totalBikes: Int, isSelected: Boolean, isActive: Boolean) {
        marker.showBikes(freeBikes, totalBikes, isSelected, isActive)
    }

    /**
     * Icon ids default to 0, which hides that slot; type picks the colour by class, not by
     * instance.
     */
    fun setMarker(
        @DrawableRes metroIcon: Int,
        @DrawableRes tramIcon: Int = 0,
        @DrawableRes busIcon: Int = 0,
        @DrawableRes trainIcon: Int = 0,
        isSelected: Boolean,
        type: KClass<*>
    ) {
        marker.showTransport(metroIcon, tramIcon, busIcon, trainIcon, isSelected, type)
    }

    fun setStartEnd(isStart: Boolean, isSelected: Boolean) {
        marker.showStartEnd(isStart, isSelected)
    }

    companion object

    private class MapMarkerInner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {

        /**
         * Null until the first applyBorder call, so until then onDraw paints only the child views.
         */
        private var markerDrawable: RouteMarkerDrawable? = null

        init {
            inflate(context, R.layout.map_marker_inner, this)
            setWillNotDraw(false) // Needed to draw the RouteMarkerDrawable
            // Layout previews get a stop marker with all four icons so the editor has something to
            // show.
            if (isInEditMode) {
                showTransport(
                    metroIcon = R.drawable.ic_place_metro_white,
                    tramIcon = R.drawable.ic_place_tram_white,
                    busIcon = R.drawable.ic_place_bus_white,
                    trainIcon = R.drawable.ic_place_train_white,
                    isSelected = false,
                    type = StopPlace::class
                )
            }
        }

        fun showBikes(freeBikes: Int, totalBikes: Int, isSelected: Boolean, isActive: Boolean) {

            // When the bike preference is off, the marker shows a lock and counts totalBikes minus
            // freeBikes instead of freeBikes.
            val showOccupiedBikes = MapPreferences.getShowBikes(context).not()
            val availableBikes = if (showOccupiedBikes) totalBikes - freeBikes else freeBikes

            // A totalBikes of -1 or an inactive station gives the inactive colour. Otherwise 0
            // gives the none-free colour and a share of at most a quarter the some-free colour:
            // with 20 total, 4 free and the preference on, 4/20 = 0.2 gives some-free; with the
            // preference off the count is 16, so 0.8 gives the full colour.
            val color = when {
                totalBikes != -1 && isActive -> when (availableBikes) {
                    0 -> getColor(R.color.bikes_none_free)
                    else -> if (availableBikes * 1.0 / totalBikes <= 0.25) {
                        getColor(R.color.bikes_some_free)
                    } else {
                        getColor(R.color.bikes_free)
                    }
                }

                else -> getColor(R.color.bikes_inactive)
            }

            val showBikes = MapPreferences.getShowBikes(context)
            val iconResource = if (showBikes) {
                no.calvadex.ostfoldkollektivtrafikk.R.drawable.ic_bike
            } else {
                no.calvadex.ostfoldkollektivtrafikk.R.drawable.ic_lock
            }

            marker_image.setImageResource(iconResource)
            // Width and height come from the bike or lock dimension resources that match the icon
            // chosen above.
            marker_image.layoutParams.width =
                (if (showBikes) no.calvadex.ostfoldkollektivtrafikk.R.dimen.bike_small_width else no.calvadex.ostfoldkollektivtrafikk.R.dimen.lock_small_width).run {
                    dimen(this)
                }

            marker_image.layoutParams.height =
                (if (showBikes) no.calvadex.ostfoldkollektivtrafikk.R.dimen.bike_small_height else no.calvadex.ostfoldkollektivtrafikk.R.dimen.lock_small_height).run {
                    dimen(this)
                }
            marker_image.tintDrawable(color)

            // The dash matches the inactive colour case above, so an unknown or inactive station
            // shows no number.
            marker_text.text = when {
                totalBikes == -1 || !isActive -> {
                    "-"
                }

                else -> availableBikes.toString()
            }
            marker_text.setTextColor(color)
            marker_text.isVisible = true

            // Here the inner fill is white and the bike colour becomes the border, unless
            // selection replaces the border colour.
            applyBorder(Color.WHITE, isSelected, color)
        }

        fun showTransport(
            metroIcon: Int,
            tramIcon: Int,
            busIcon: Int,
            trainIcon: Int,
            isSelected: Boolean,
            type: KClass<*>
        ) {
            // A resource id of 0 clears the image and hides the slot, but the size below is still
            // applied.
            fun applyIcon(view: ImageView, iconRes: Int) {
                view.setImageResource(iconRes)
                view.isVisible = iconRes != 0

                var sizePx = dimen(no.calvadex.ostfoldkollektivtrafikk.R.dimen.marker_transport_icon_size)

                // The sale icon is drawn at 30 dp and strips the container's top and side padding,
                // keeping only the bottom; applyBorder later adds the border width on top of what
                // remains.
                if (iconRes == no.calvadex.ostfoldkollektivtrafikk.R.drawable.ic_place_sale) {
                    sizePx = dip(30)
                    marker_container.updatePadding(
                        bottom = marker_container.paddingBottom,
                        top = 0,
                        left = 0,
                        right = 0
                    )
                }

                view.layoutParams.width = sizePx
                view.layoutParams.height = sizePx
            }

            applyIcon(marker_image, metroIcon)
            applyIcon(secondary_marker_image, tramIcon)
            applyIcon(third_marker_image, busIcon)
            applyIcon(fourth_marker_image, trainIcon)

            // Only SalePoint and MyPlace get their own colours; every other class, StopPlace
            // included, uses the dark default.
            val color = when (type) {
                SalePoint::class -> getColor(no.calvadex.ostfoldkollektivtrafikk.R.color.ruter_red)
                MyPlace::class -> getColor(no.calvadex.ostfoldkollektivtrafikk.R.color.tram)
                else -> getColor(no.calvadex.ostfoldkollektivtrafikk.R.color.ruter_antrasitt_dark)
            }

            applyBorder(color, isSelected)
        }

        fun showStartEnd(isStart: Boolean, isSelected: Boolean) {
            // Hides the icon and reuses the text view, with a 5 dp margin, for the start or end
            // label.
            marker_image.visibility = GONE
            marker_text.apply {
                textResource = if (isStart) R.string.start else R.string.end
                isVisible = true
                (layoutParams as ViewGroup.MarginLayoutParams).margin = dip(5)
            }

            applyBorder(getColor(no.calvadex.ostfoldkollektivtrafikk.R.color.ruter_antrasitt_dark), isSelected)
        }

        override fun onDraw(canvas: Canvas) {
            // Painted before super so the child views appear on top of the marker background.
            markerDrawable?.draw(canvas)
            super.onDraw(canvas)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // Stretches the drawable over the whole view whenever its size changes.
            markerDrawable?.setBounds(0, 0, w, h)
        }

        private fun applyBorder(innerColor: Int, isSelected: Boolean, borderColor: Int = Color.WHITE) {
            // Selection switches to both the active border colour and the thicker active border
            // size.
            val colorToUse = if (isSelected) getColor(R.color.marker_border_active) else borderColor
            val borderSizeRes =
                if (isSelected) no.calvadex.ostfoldkollektivtrafikk.R.dimen.map_marker_border_active else no.calvadex.ostfoldkollektivtrafikk.R.dimen.map_marker_border
            val borderSize = context.dimen(borderSizeRes)
            // Adds the border width to whatever padding the container already has, so its contents
            // sit inside the painted border.
            marker_container.updatePadding(
                marker_container.paddingLeft + borderSize,
                marker_container.paddingTop + borderSize,
                marker_container.paddingRight + borderSize,
                marker_container.paddingBottom + borderSize
            )
            // Copies the container's top padding onto this view and clears the other three sides.
            updatePadding(top = marker_container.paddingTop, bottom = 0, left = 0, right = 0)
            // Pads the parent by the difference to the selected border width
            val sizeDiff = context.dimen(no.calvadex.ostfoldkollektivtrafikk.R.dimen.map_marker_border_active) - borderSize
            // Skipped in previews; otherwise the parent is used as a View, which holds inside
            // MapMarker. With a 2 px border and a 4 px active border, sizeDiff is 2, so an
            // unselected marker takes the same outer space as a selected one.
            if (!isInEditMode) {
                (parent as View).updatePadding(
                    sizeDiff,sizeDiff, sizeDiff, sizeDiff + marker_container.paddingBottom
                )
            }

            markerDrawable =
                RouteMarkerDrawable(colorToUse, borderSize, innerColor)
            // Redraws with the new drawable and remeasures so the new padding takes effect.
            invalidate()
            requestLayout()
        }
    }
}
