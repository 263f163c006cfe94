/*
 * Builds and fills the views that show a map place: search-result rows, a compact slider card,
 * and, for stops and quays, strips of quay boxes and line boxes. createClickablePlaceView inflates
 * a row through inflatePlaceItem and bindPlaceViews. For stops and quays it wraps that row in a
 * vertical LinearLayout and hands the wrapper to the MapPresenter to fetch lines. populateStopView
 * fills such a stop view. With the loading flag it appends a spinner container with id 1. Without
 * it, it removes that container and then either adds the quay and line strips or refreshes a line
 * list already present.
 */
package app.map

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.extensions.AccessibilityAnnouncer
import app.extensions.toBitmap
import app.format.Logger
import app.format.TransitIconsLayout
import app.format.TransportUtilsKt.sortQuays
import app.search.places.PlaceSearchItem
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.dimen
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.wrapContent
import android.widget.ProgressBar
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.Quay
import no.calvadex.reise.model.entur.SalePoint
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.ui.view.NullableTextView
import selection.LineAdapter
import selection.QuayAdapter

class PlaceViewPopulator {

    private fun inflatePlaceItem(context: FragmentActivity, parent: ViewGroup, place: Place): ViewGroup {
        // The large-font layout gives its child views their own ids, so the same check below
        // decides which set of ids to look up.
        val layout = if (AccessibilityAnnouncer.isLargeFont(context))
            R.layout.place_item_large_font_size
        else
            R.layout.place_item

        // The row is inflated with attachToRoot false, so the caller decides where it is added.
        val view = context.getLayoutInflater().inflate(layout, parent, false) as ViewGroup

        if (AccessibilityAnnouncer.isLargeFont(context)) {
            bindPlaceViews(
                context,
                view.findViewById<TextView>(ViewIds.placeNameLargeFontSize)!!,
                view.findViewById<NullableTextView>(ViewIds.placeSecondaryTextLargeFontSize)!!,
                view.findViewById<ImageView>(ViewIds.transportTypesLargeFontSize)!!,
                view.findViewById<ImageView>(ViewIds.overflowLargeFontSize)!!,
                place,
            )
        } else {
            bindPlaceViews(
                context,
                view.findViewById<TextView>(ViewIds.placeName)!!,
                view.findViewById<NullableTextView>(ViewIds.placeSecondaryText)!!,
                view.findViewById<ImageView>(ViewIds.transportTypes)!!,
                view.findViewById<ImageView>(ViewIds.overflow)!!,
                place,
            )
        }

        return view
    }

    /**
     * Writes the name, the quay description (null for places that are not quays), an accessibility
     * description and one composed icon bitmap into the given views. Any extra ids are passed on
     * to the place's overflow menu listener.
     */
    private fun bindPlaceViews(
        context: FragmentActivity,
        name: TextView,
        secondary: NullableTextView,
        types: ImageView,
        overflow: ImageView,
        place: Place,
        vararg ids: Int,
    ) {
        name.text = place.name
        secondary.setNullableText((place as? Quay)?.description)

        // The combined type names are built, but only the main type name is used as description
        if (place is StopPlace) {
            "${place.getTypeName(context)}${place.getSecondaryTypeName(context)}${place.getThirdTypeName(context)}"
            place.getFourthTypeName(context)
            types.contentDescription = place.getTypeName(context)
        } else {
            types.contentDescription = place.getTypeName(context)
        }

        types.contentDescription = place.getTypeName(context)

        // Only a StopPlace has second to fourth icons; every other place passes 0 for those slots.
        val secondaryIcon = (place as? StopPlace)?.secondaryIcon ?: 0
        val thirdIcon = (place as? StopPlace)?.thirdIcon ?: 0
        val fourthIcon = (place as? StopPlace)?.fourthIcon ?: 0

        // The icons are laid out in an off-screen TransitIconsLayout and turned into a single
        // bitmap, so the ImageView shows all of them as one image.
        val icons = TransitIconsLayout(context)
        icons.setIcons(place.icon, secondaryIcon, thirdIcon, fourthIcon)
        types.setImageBitmap(icons.toBitmap())

        overflow.setOnClickListener(place.getMenuClickListener(context, *ids))
    }

    /**
     * Inflates a quay strip, fills it with the quays in the order sortQuays gives, and appends it
     * as the last child of parent. Each call adds another strip.
     */
    private fun addQuayBoxes(context: Context, parent: ViewGroup, quays: List<Quay>) {
        val layoutInflater = LayoutInflater.from(context)
        val quayBoxesLayout = layoutInflater.inflate(R.layout.quay_boxes, parent, false)
        val quayBoxesList = quayBoxesLayout.findViewById<RecyclerView>(R.id.quay_boxes_list)
        quayBoxesList.addItemDecoration(createLineBoxSpacing(context))
        val adapter = QuayAdapter(sortQuays(quays))
        quayBoxesList.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        parent.addView(quayBoxesLayout)
    }

    private fun createLineBoxSpacing(context: Context): RecyclerView.ItemDecoration {
        return HorizontalSpacingDecoration(context)
    }

    /**
     * Offsets for horizontal strips. The first item gets the outer margin on its left and the
     * inner padding on its right. The last item gets the outer margin on its right, and every
     * other item gets the inner padding on its right. With 3 items, positions 0, 1 and 2 get right
     * offsets of inner, inner and outer.
     */
    private class HorizontalSpacingDecoration(private val context: Context) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val spacingOuter = context.getResources()
                .getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            val spacingInner = context.getResources()
                .getDimensionPixelSize(R.dimen.departure_horizontal_padding)
            val count = parent.getAdapter()?.itemCount ?: 0
            // A single item matches this branch only, so its right side gets the inner padding,
            // not the outer margin.
            if (position == 0) {
                outRect.left = spacingOuter
                outRect.right = spacingInner
            } else if (position == count - 1) {
                outRect.right = spacingOuter
            } else {
                outRect.right = spacingInner
            }
        }
    }

    /**
     * Called with the loading flag, it only appends a skeleton. Called without it, it removes that
     * skeleton and builds or refreshes the quay and line strips inside stopView.
     */
    fun populateStopView(
        context: Context,
        place: Place,
        stopView: ViewGroup,
        shouldShowLoadingSkeleton: Boolean
    ) {

        if (shouldShowLoadingSkeleton) {
            Logger.log("PlaceViewPopulator", "populateLineBoxes")

            // Builds the skeleton in code: a FrameLayout whose minimum height is the departure
            // element height, holding an indeterminate ProgressBar centred vertically with
            // horizontal margins.
            val ankoContext = AnkoContext.create(stopView.context, stopView)
            val loadingContainer = FrameLayout(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ankoContext), 0))
            // Id 1 is how the non-loading branch later finds this container and removes it.
            loadingContainer.setId(1)
            loadingContainer.setMinimumHeight(context.dimen(R.dimen.departure_element_height))

            val progressBar = ProgressBar(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(loadingContainer), 0))
            progressBar.setIndeterminate(true)
            AnkoInternals.addView(loadingContainer, progressBar)
            progressBar.setLayoutParams(FrameLayout.LayoutParams(matchParent, wrapContent).also {
                it.gravity = Gravity.CENTER_VERTICAL
                it.horizontalMargin = context.dimen(R.dimen.activity_horizontal_margin)
            })

            loadingContainer.setLayoutParams(LinearLayout.LayoutParams(matchParent, wrapContent).also {
                it.bottomMargin = context.dimen(R.dimen.activity_vertical_margin)
            })
            AnkoInternals.addView(ankoContext, loadingContainer)
            stopView.addView(loadingContainer)
        } else {
            // findViewById returns null when no skeleton was added, and the removal is then
            // skipped.
            var loadingContainer = stopView.findViewById<View>(1)
            if (loadingContainer != null) {
                stopView.removeView(loadingContainer)
            }
            val stopPlace = place as? StopPlace
            // A StopPlace supplies its own quays and lines. A lone Quay becomes a one-element quay
            // list and supplies its own lines. Any other place yields no quays and null lines.
            val quays = stopPlace?.quays ?: ((place as? Quay)?.let { listOf(it) } ?: emptyList())
            val lines = stopPlace?.lines ?: (place as? Quay)?.lines

            // With null or empty lines, an existing line list is hidden and nothing new is added.
            if (!shouldShowLoadingSkeleton && (lines == null || lines.isEmpty())) {
                stopView.findViewById<RecyclerView>(R.id.line_boxes_list)?.visibility = View.GONE
            } else {
                // If stopView already holds a line list, its LineAdapter gets a sorted copy of the
                // lines. updatedList is null when no view with that id exists yet, and that case
                // builds the strips below.
                val updatedList = stopView.findViewById<RecyclerView>(R.id.line_boxes_list)?.let {
                    lines?.asSequence()?.toMutableList()?.let { lines ->
                        lines.sort()
                        (it.adapter as LineAdapter).setLines(lines)
                    }
                }

                if (updatedList == null) {
                    val layoutInflater = LayoutInflater.from(context)
                    val lineBoxesLayout = layoutInflater.inflate(R.layout.line_boxes, stopView, false)
                    val lineBoxesList =
                        lineBoxesLayout.findViewById<RecyclerView>(ViewIds.lineBoxesList)
                    lineBoxesList.addItemDecoration(createLineBoxSpacing(context))

                    // Quay boxes are added only when at least one quay has a non-blank public
                    // code.
                    val hasPublicQuayCode = quays.any {
                        !it.publicCode.isNullOrBlank()
                    }

                    if (hasPublicQuayCode) {
                        addQuayBoxes(context, stopView, quays)
                    }

                    // A title is made visible only when some line has a non-empty situations list.
                    // This code never hides it again, and it picks the large-font id or the normal
                    // id to match the layout in use.
                    val hasSituation = lines?.any {
                        it.situations?.isNotEmpty() == true
                    } ?: false

                    if (AccessibilityAnnouncer.isLargeFont(context)) {
                        if (hasSituation) {
                            stopView.findViewById<View>(ViewIds.lineBoxesTitleLargeFontSize)!!.visibility =
                                View.VISIBLE
                        }
                    } else {
                        if (hasSituation) {
                            stopView.findViewById<View>(ViewIds.lineBoxesTitle)!!.visibility =
                                View.VISIBLE
                        }
                    }

                    // Lines are sorted by their natural order, the same as in the refresh path
                    // above.
                    val adapter = LineAdapter(lines?.sorted(), context)
                    lineBoxesList.setAdapter(adapter)
                    adapter.notifyDataSetChanged()
                    stopView.addView(lineBoxesLayout)
                }
            }
        }
    }

    /**
     * For a stop or quay, the returned view and the click target are the vertical wrapper, not the
     * inflated row. For any other place, the row itself is returned.
     */
    fun createClickablePlaceView(
        context: FragmentActivity,
        parent: ViewGroup,
        place: Place,
        mapPresenter: MapPresenter
    ): View {
        var result: ViewGroup = inflatePlaceItem(context, parent, place)

        val clickListener = PlaceSearchItem(context, place)

        // should the user choose a stop we will show other quays and lines in the view
        if (place is StopPlace || place is Quay) {
            val ankoContext = AnkoContext.create(result.context, result)
            val wrapper = LinearLayout(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ankoContext), 0)).apply { orientation = LinearLayout.VERTICAL }

            AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(wrapper), 0)

            AnkoInternals.addView(wrapper, result)
            wrapper.setLayoutParams(ViewGroup.LayoutParams(matchParent, wrapContent))

            AnkoInternals.addView(ankoContext, wrapper)

            result = wrapper
            // The presenter receives the wrapper, so whatever it adds goes below the place row.
            mapPresenter.fetchLinesForPlace2(place, result)
        }

        result.setOnClickListener(clickListener)

        return result
    }

    /**
     * Fills a compact card with the name, locality and icon. A SalePoint also gets a coloured icon
     * background and a visible zip line. For other places the zip view is left as it was inflated.
     */
    fun createMapSliderView(context: FragmentActivity, parent: ViewGroup, place: Place): View {
        val simpleMapSliderItem = context.getLayoutInflater()
            .inflate(R.layout.simple_map_slider_item, parent, false)

        val name = simpleMapSliderItem.findViewById<TextView>(R.id.name)!!
        val subName = simpleMapSliderItem.findViewById<NullableTextView>(R.id.sub_name)!!
        val icon = simpleMapSliderItem.findViewById<ImageView>(R.id.icon)!!

        name.text = place.name
        subName.setNullableText(place.locality)
        icon.setImageResource(place.icon)
        if (place is SalePoint) {
            icon.setBackgroundColor(ContextCompat.getColor(context, R.color.ruter_red))
            val zip = simpleMapSliderItem.findViewById<NullableTextView>(ViewIds.saleZip)!!
            zip.setNullableText(place.zip)
            zip.visibility = View.VISIBLE
        }

        return simpleMapSliderItem
    }

    companion object
}
