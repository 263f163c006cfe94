/*
 * Draws a card with a from row and a to row of place labels and icons, plus a swap button, and
 * reports clicks through three replaceable callbacks. setFromPlace and setToPlace store the
 * current places and render them through one shared routine, finding children through a per-view
 * cache. A swap exchanges the two fields and notifies switchCallback at once. Each row's views
 * then spring toward the other row and redraw the swapped text when they stop, and swapInProgress
 * blocks a second swap until then.
 */
package search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.google.android.gms.maps.model.LatLng
import app.extensions.AccessibilityAnnouncer
import extensions.sendClickEvent
import extensions.toBitmap
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.MyPlacePlace
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.Poi
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.ui.view.NullableTextView
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.backgroundColorResource
import app.format.TransitIconsLayout
import ui.getDimension

class SearchButtonsView(
	context: Context,
	attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), AnkoLogger {

	private var fromPlace: Place? = null
	private var toPlace: Place? = null
	/**
	 * Set by swapPlaces and cleared by the end listener of each from-row spring, so swap taps
	 * during the animation are ignored.
	 */
	private var swapInProgress: Boolean = false
	private var viewCache: MutableMap<Int, View> = mutableMapOf()
	var switchCallback: (Place?, Place?) -> Unit = { _, _ -> }
	var fromClickCallback: () -> Unit = { }
	var toClickCallback: () -> Unit = { }
	private val analytics by lazy { AccessibilityAnnouncer.getAnalytics(context) }

	init {
		// Must come before the listener setup below, because findCachedView searches the tree
		// added here.
		View.inflate(context, R.layout.find_journey_search_buttons, this)

		clipToPadding = false

		backgroundColorResource = R.color.white_background
		elevation = getDimension(R.dimen.card_view_elevation)

		(findCachedView(R.id.swap_buttons) as ImageView).setOnClickListener {
			analytics.sendClickEvent(context.getString(R.string.swap_from_and_to))
			swapPlaces()
		}
		findCachedView(R.id.from_text)!!.setOnClickListener {
			fromClickCallback()
		}
		findCachedView(R.id.to_text)!!.setOnClickListener {
			toClickCallback()
		}

		// isInEditMode is true only in the layout editor preview, where sample places are shown
		// instead of empty rows.
		if (isInEditMode) {
			showDemoPlaces()
		}
	}

	private fun swapPlaces() {

		if (swapInProgress) return

		// Distance between the rows: with a from_text 48 px high and a space of 8 px, the from
		// views move 56 px down and the to views 56 px up.
		val initialViewSpasing = (findCachedView(R.id.from_text)!!.height + findCachedView(R.id.space)!!.height).toFloat()

		findCachedView(R.id.from_text)!!.contentDescription = toPlace?.name
		findCachedView(R.id.to_text)!!.contentDescription = fromPlace?.name

		swapInProgress = true
		// also runs after the old toPlace is read, so fromPlace gets the old toPlace and toPlace
		// the old fromPlace.
		fromPlace = toPlace.also {
			toPlace = fromPlace
		}
		// The callback sees the swapped places right away, while the labels keep the old text
		// until the springs end.
		switchCallback.invoke(fromPlace, toPlace)

		listOf<View>(
			findCachedView(R.id.from_place_text) as TextView,
			findCachedView(R.id.from_place_subtext) as NullableTextView,
			findCachedView(R.id.from_transport_icon) as ImageView,
			findCachedView(R.id.from_position_icon) as ImageView
		).forEach { view ->
			SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, initialViewSpasing)
				.addEndListener { _, _, _, _ ->
					view.animate().translationYBy(initialViewSpasing.unaryMinus()).setDuration(0).start()
					// After the zero-duration move back by the spacing (56 back to 0), the row is
					// redrawn with the swapped place; this runs once per view, so four times per
					// row.
					setFromPlace(fromPlace)
					swapInProgress = false
				}.start()
		}
		listOf<View>(
			findCachedView(R.id.to_place_text) as TextView,
			findCachedView(R.id.to_place_subtext) as NullableTextView,
			findCachedView(R.id.first_icon) as ImageView,
			findCachedView(R.id.to_position_icon) as ImageView
		).forEach { view ->
			SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, initialViewSpasing.unaryMinus())
				.addEndListener { _, _, _, _ ->
					view.animate().translationYBy(initialViewSpasing).setDuration(0).start()
					setToPlace(toPlace)
				}.start()
		}

		// The swap button turns a further 180 degrees from its current rotation, on a spring that
		// starts at rest.
		val mFroYoAnim = SpringAnimation(
			findCachedView(R.id.swap_buttons) as ImageView,
			DynamicAnimation.ROTATION,
			(findCachedView(R.id.swap_buttons) as ImageView).rotation + 180f)
			.setStartVelocity(0f)
		mFroYoAnim.spring.setStiffness(500.0f)
		mFroYoAnim.start()
	}

	// Looks up a child view once and keeps it for later calls.
	fun findCachedView(id: Int): View? {
		// Only found views are stored; an id missing from the layout is searched again on each
		// call and yields null.
		return viewCache[id]
			?: findViewById<View>(id)?.also {
			viewCache[id] = it
		}
	}

	private fun showDemoPlaces() {
		setFromPlace(place = MyLocation(
			name = "Min posisjon"
		))
		setToPlace(place = Poi(
			"",
			"",
			"Statens Vegvesen Billingstad Trafikkstasjon",
			"Asker",
			LatLng(0.0, 0.0)
		))
	}

	fun setFromPlace(place: Place?) {
		fromPlace = place
		val nameView = findCachedView(R.id.from_place_text) as TextView
		val localityView = findCachedView(R.id.from_place_subtext) as NullableTextView
		val nameBigView = findCachedView(R.id.to_place_measure_text) as TextView
		val localityBigView = findCachedView(R.id.to_place_measure_subtext) as NullableTextView
		val iconView = findCachedView(R.id.from_transport_icon) as ImageView
		val iconBgView = findCachedView(R.id.from_position_icon) as ImageView

		updatePlaceViews(place, nameView, localityView, nameBigView, localityBigView, iconView, iconBgView)
	}

	fun setToPlace(place: Place?) {
		toPlace = place

		val nameView = findCachedView(R.id.to_place_text) as TextView
		val localityView = findCachedView(R.id.to_place_subtext) as NullableTextView
		val nameBigView = findCachedView(R.id.from_place_measure_text) as TextView
		val localityBigView = findCachedView(R.id.from_place_measure_subtext) as NullableTextView
		val iconView = findCachedView(R.id.first_icon) as ImageView
		val iconBgView = findCachedView(R.id.to_position_icon) as ImageView

		updatePlaceViews(place, nameView, localityView, nameBigView, localityBigView, iconView, iconBgView)
	}

	private fun updatePlaceViews(place: Place?, nameView: TextView,
															 localityView: NullableTextView,
															 nameBigView: TextView,
															 localityBigView: TextView,
															 iconView: ImageView,
															 iconBgView: ImageView) {

		// A null place shows the choose-place text in both name views; the same name and locality
		// also go to the measure views passed in.
		nameView.text = place?.name ?: context.getString(R.string.choose_place)
		nameBigView.text = place?.name ?: context.getString(R.string.choose_place)
		localityView.setNullableText(place?.locality)
		localityBigView.text = place?.locality

		// MyLocation is matched before null and before the generic branch, so it gets no bitmap
		// icon and shows the position background instead.
		when {
			place is MyLocation -> {
				iconView.setImageResource(0)
				iconView.scaleType = ImageView.ScaleType.FIT_CENTER
				iconBgView.visibility = View.VISIBLE
			}
			place == null -> {
				iconView.setImageResource(0)
				iconView.scaleType = ImageView.ScaleType.FIT_CENTER
				iconBgView.visibility = View.GONE
			}
			else -> {

				// Only StopPlace has extra icons; any other place passes 0 for the second to
				// fourth, so only place.icon is set.
				val secondaryIcon = (place as? StopPlace)?.secondaryIcon ?: 0
				val thirdIcon = (place as? StopPlace)?.thirdIcon ?: 0
				val fourthIcon = (place as? StopPlace)?.fourthIcon ?: 0

				val transitIconsLayout = TransitIconsLayout(context)
				transitIconsLayout.setIcons(
					firstIcon = place.icon,
					secondIcon = secondaryIcon,
					thirdIcon = thirdIcon,
					fourthIcon = fourthIcon
				)

				iconView.setImageBitmap(transitIconsLayout.toBitmap())
				iconView.scaleType = when (place) {
					is MyPlacePlace -> ImageView.ScaleType.CENTER
					else -> ImageView.ScaleType.FIT_CENTER
				}
				iconBgView.visibility = View.GONE
			}
		}
	}
}
