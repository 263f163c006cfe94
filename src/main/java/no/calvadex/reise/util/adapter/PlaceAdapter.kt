/*
 * Binds Place items into RecyclerView rows, choosing the layout and click behaviour per item.
 * updatePlaces diffs the current list against a new one on a background thread, then on the UI
 * thread swaps the list in and dispatches the changes, dropping any result that a later call has
 * superseded. getItemViewType drives onCreateViewHolder, which wraps stop-place rows with line-box
 * and remark lists, and createClickListener. The history list is handed to every click listener
 * the adapter creates.
 */
package no.calvadex.reise.util.adapter

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PlaceClickCallback
import app.di.ViewIds
import app.extensions.toBitmap
import app.format.PlaceNavigator
import app.format.TransitIconsLayout
import app.search.places.PlaceSearchItem
import app.search.places.PlaceSearchItemClickListener
import travel.adapter.PlaceDiffCallback
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.ui.view.NullableTextView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PlaceAdapter(private val activity: Activity) :
	RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {

	enum class PlacesType(private val label: String) {
		NEARBY("nærheten"),
		RECENT("sist brukte"),
		MOST_USED("mest brukte"),
		SEARCH("søk")
	}

	/**
	 * stopMode sets the view types (see getItemViewType). menuEnabled decides at creation whether
	 * the menu icon shows, and at binding whether it gets a listener.
	 */
	private var stopMode = false
	private var menuEnabled = false
	private val places = mutableListOf<Place>()
	/**
	 * Each updatePlaces call increments this. A finished diff is applied only if its number is
	 * still the latest.
	 */
	private var updateGeneration = 0
	/**
	 * Every click listener this adapter creates gets this same list.
	 */
	private val history = ArrayList<Place>(1)
	private var searchCallback: PlaceClickCallback? = null

	/**
	 * Creates click listener for items
	 */
	private fun createClickListener(place: Place, position: Int): PlaceSearchItem {

		// Branch order matters: a set search callback wins over the view type, so in search mode
		// even type 1 rows use the search listener.
		return when {
			// Search mode
			searchCallback != null -> PlaceSearchItemClickListener(activity, place, history, searchCallback!!)

			// Place that isn't a stop place, in stop mode
			getItemViewType(position) == 1 -> PlaceClickListener(place, activity, history)

			// Other items
			else -> PlaceSearchItem(activity, place, history)
		}
	}

	override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) = bindPlace(holder, position)

	private fun bindPlace(holder: PlaceViewHolder, position: Int) {

		// Get the correct element depending on the setup that is used
		val place = places[position]

		with(holder.itemView) {

			// Set main text and secondary text
			findViewById<TextView>(ViewIds.placeName).text = place.name
			findViewById<NullableTextView>(ViewIds.placeLocality).setNullableText(place.locality)

			// Set content description from the place type names
			if (place is StopPlace) {
				// Joins the four type names of a stop place with no separator into one
				// description.
				findViewById<ImageView>(ViewIds.placeIcon).contentDescription = place.getTypeName(activity) +
					place.getSecondaryTypeName(activity) + place.getThirdTypeName(activity) +
					place.getFourthTypeName(activity)
			} else {
				findViewById<ImageView>(ViewIds.placeIcon).contentDescription = place.getTypeName(activity)
			}

			// Additional transit icons, only stop places have them
			val secondIcon = (place as? StopPlace)?.secondaryIcon ?: 0
			val thirdIcon = (place as? StopPlace)?.thirdIcon ?: 0
			val fourthIcon = (place as? StopPlace)?.fourthIcon ?: 0

			// Set up transit icons
			findViewById<ImageView>(ViewIds.placeIcon)
				.setImageBitmap(
					TransitIconsLayout(context).run {
						// The layout is never added to the view tree; toBitmap turns it into the
						// image shown in placeIcon, with 0 for icons a non-stop place lacks.
						setIcons(place.icon, secondIcon, thirdIcon, fourthIcon)
						toBitmap()
					}
				)

			// Set menu click listener if applied to this view
			if (menuEnabled) {
				val menuClickListener = place.getMenuClickListener(activity)
				findViewById<ImageView>(ViewIds.placeMenu).setOnClickListener(menuClickListener)
			}
		}

		// This is set on every bind because a reused holder may now show a different place and
		// position.
		holder.itemView.setOnClickListener(createClickListener(place, position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
		val inflater = LayoutInflater.from(activity)

		// Inflate the view
		val view = inflater.inflate(R.layout.place_item, parent, false)
		val constraintLayout = view as ConstraintLayout
		val holder: PlaceViewHolder

		// If viewtype is 0, which is stop places, we want to include line boxes and remark lists
		if (viewType == 0) {
			val linearLayout = LinearLayout(activity).apply {
				this.orientation = LinearLayout.VERTICAL
				this.layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
				)
			}
			linearLayout.addView(constraintLayout)
			holder = PlaceViewHolder(linearLayout)
			inflater.inflate(R.layout.line_boxes, linearLayout, true)

			holder.itemView.findViewById<RecyclerView>(ViewIds.lineBoxes).addItemDecoration(
				object : RecyclerView.ItemDecoration() {

					private val horizontalMargin = activity.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
					private val departurePadding = activity.resources.getDimensionPixelSize(R.dimen.departure_horizontal_padding)

					override fun getItemOffsets(
						outRect: Rect,
						view: View,
						recyclerView: RecyclerView,
						state: RecyclerView.State
					) {
						val childPosition: Int = recyclerView.getChildAdapterPosition(view)
						val itemCount = recyclerView.adapter?.itemCount ?: 0

						with (outRect) {
							// With three boxes, position 0 gets left horizontalMargin and right
							// departurePadding, position 1 gets right departurePadding, and
							// position 2 gets right horizontalMargin. With a single box the first
							// branch wins, so it gets departurePadding on the right, not
							// horizontalMargin.
							if (childPosition == 0) {
								left = horizontalMargin
								right = departurePadding
							} else if (childPosition == itemCount - 1) {
								right = horizontalMargin
							} else {
								this.right = departurePadding
							}
						}
					}
				}
			)
			inflater.inflate(R.layout.remarks_list, linearLayout, true)
			holder.itemView.findViewById<RecyclerView>(ViewIds.remarksList).isNestedScrollingEnabled = false
		} else {
			holder = PlaceViewHolder(constraintLayout)
		}

		// Hide menu item if not enabled
		if (!menuEnabled) {
			holder.itemView.findViewById<ImageView>(ViewIds.placeMenu).visibility = View.GONE
		}

		return holder
	}

	/**
	 * Inner Classes
	 */
	class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

	// OnClickListener that navigates with the clicked place
	private class PlaceClickListener(
		private val place: Place,
		activity: Activity,
		list: ArrayList<Place>
	) : PlaceSearchItem(activity, place, list) {
		override fun onClick(view: View) {
			PlaceNavigator.openTravelResults(activity, place)
		}
	}

	/**
	 * Methods
	 */
	fun setSearchPlaceClickedCallback(onSearchPlaceClickedCallBack: PlaceClickCallback) {
		this.searchCallback = onSearchPlaceClickedCallBack
	}

	override fun getItemCount(): Int = places.size

	fun updatePlaces(newPlaces: List<Place>) {
		// This snapshot is taken on the calling thread, so the background diff doesn't read places
		// while the list may change.
		val oldPlaces = places.toList()
		val generation = ++updateGeneration
		doAsync {

			val result = DiffUtil.calculateDiff(PlaceDiffCallback(oldPlaces, newPlaces), true)

			uiThread {
				// If call A (generation 1) and then call B (generation 2) are made, and A's diff
				// finishes after B started, then 1 != 2 and A is dropped. The list is replaced
				// only right before dispatch, so the item count matches the diff.
				if (generation == updateGeneration) {
					places.clear()
					places.addAll(newPlaces)
					result.dispatchUpdatesTo(this@PlaceAdapter)
				}
			}
		}
	}

	/**
	 * Used for RecyclerView so that different views can be used for different elements
	 * in the list.
	 */
	override fun getItemViewType(position: Int) = when {
		// In stop mode a StopPlace is 0 and any other Place is 1. Outside stop mode every item is
		// 2.
		stopMode && places[position] is StopPlace -> 0
		stopMode -> 1
		else -> 2
	}

	companion object
}
