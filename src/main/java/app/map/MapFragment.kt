/*
 * Shows a Google map in one of two modes: the main screen's map page, or a single trip with a
 * pager of its stages. MapPresenter is created in onViewCreated and drives this view through the
 * MapView2 methods, which add, drop and select markers, while map events go back to the presenter
 * set through setPresenter. Every map call waits for getMapAsync to deliver the GoogleMap, and the
 * MapView must be sent each lifecycle event of the fragment. Each marker carries its item as its
 * tag, which is how a tap finds the item. Stage pages and leg markers share the legs list, so the
 * slider and the markers stay in step.
 */
package app.map

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.map2.BaseMarkerItem
import app.map2.LegMarker
import app.map2.PlaceMarkerItem
import app.map2.QuayMarkerItem
import authority.badge.AuthorityBadge
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import errors.AppError
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.BicycleLeg
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.Quay
import no.calvadex.reise.model.entur.TransportLeg
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.travel.map.TravelMapActivity
import stageview.StageSliderView

/**
 * The map: the map page of the main screen (newInstance), or one trip with a slider of its stages
 * (newInstanceForSearch). MapPresenter decides what it shows.
 */
class MapFragment : Fragment(), MapView2 {

    /**
     * This field is lateinit, so setPresenter must run before any map callback uses it.
     */
    private lateinit var presenter: AppError
    private var mapPresenter: MapPresenter? = null
    private var map: GoogleMap? = null
    /**
     * These are the place and quay markers. Trip markers are kept apart in legMarkers, so
     * showStops never removes them.
     */
    private val items = mutableListOf<BaseMarkerItem>()
    private val legMarkers = mutableListOf<LegMarker>()
    private var legs: List<Leg> = emptyList()
    /**
     * This holds a place passed to showPlace before the view existed, so onViewCreated can hand it
     * to the presenter later.
     */
    private var placeToShow: Place? = null

    /**
     * These getters call requireView, so they can be used only while the fragment has a view.
     */
    private val mapView: MapView get() = requireView().findViewById(R.id.mapView)
    private val callout: ViewGroup get() = requireView().findViewById(R.id.mapCallout)
    private val stageSlider: ViewPager get() = requireView().findViewById(R.id.stageSlider)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView.onCreate(savedInstanceState)
        // This local shadows the field. Inside the getMapAsync lambda, "this.presenter" means the
        // AppError field, not this MapPresenter.
        val presenter = MapPresenter(this)
        mapPresenter = presenter
        @Suppress("DEPRECATION")
        val search = arguments?.getParcelable<TravelSearch>(SEARCH)
        if (search != null) {
            @Suppress("DEPRECATION")
            presenter.showSearch(search, arguments?.getParcelable(LEG))
            (activity as? TravelMapActivity)?.setTitle("${search.fromPlace.name} – ${search.toPlace.name}", "")
        }
        // This replays a place requested before the view was created.
        placeToShow?.let { presenter.showPlace(it) }
        mapView.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnMarkerClickListener { marker ->
                when (val item = marker.tag) {
                    is LegMarker -> stageSlider.currentItem = legs.indexOf(item.leg)
                    is BaseMarkerItem -> this.presenter.onMarkerClicked(item)
                }
                // Returning true consumes the tap, so the map neither centres on the marker nor
                // opens its info window.
                true
            }
            // A tap on the map itself closes any open place card before the presenter hears of it.
            googleMap.setOnMapClickListener {
                callout.visibility = View.GONE
                this.presenter.onMapClicked()
            }
            googleMap.setOnCameraIdleListener {
                this.presenter.onCameraIdle(googleMap.projection.visibleRegion.latLngBounds)
            }
            // The presenter hears that the map is ready only after all the listeners are attached.
            this.presenter.onMapReady()
        }
    }

    /** Shows [place] on the map page, selected. */
    fun showPlace(place: Place) {
        // The place is kept even when the presenter already exists, so a view created later still
        // shows it.
        placeToShow = place
        mapPresenter?.showPlace(place)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The presenter is detached before the MapView is destroyed.
        mapPresenter?.detach()
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without a view, mapView's requireView would throw, so its state is saved only while a
        // view exists.
        view?.let { mapView.onSaveInstanceState(outState) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * Request code 4: the user answered the location settings dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled dialog, is ignored.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            mapPresenter?.requestLocation()
        }
    }

    override fun setPresenter(presenter: AppError) {
        this.presenter = presenter
    }

    override fun clearMap() {
        map?.clear()
        items.clear()
        legMarkers.clear()
    }

    override fun createPlaceMarker(place: Place): BaseMarkerItem {
        // This needs a ready map, because map!! throws while getMapAsync has not yet delivered
        // one.
        val marker = map!!.addMarker(MarkerOptions().position(place.latLng).title(place.name))
        val item = if (place is Quay) {
            QuayMarkerItem(requireContext(), marker, place)
        } else {
            PlaceMarkerItem(requireContext(), marker, place)
        }
        // The tag lets the marker click listener find this item.
        marker.tag = item
        item.refreshIcon()
        // Adding the item here makes it visible to getVisibleItems and to the pruning in
        // showStops.
        items += item
        return item
    }

    override fun getVisibleItems(): List<BaseMarkerItem> = items.toList()

    override fun moveCamera(cameraUpdate: CameraUpdate, animate: Boolean) {
        if (animate) map?.animateCamera(cameraUpdate) else map?.moveCamera(cameraUpdate)
    }

    /** [mapType] as MapPreferences keeps it: 0 standard, 1 satellite, 2 hybrid. */
    override fun setMapType(mapType: Int) {
        // Any number other than 1 or 2 gives the standard map.
        map?.mapType = when (mapType) {
            1 -> GoogleMap.MAP_TYPE_SATELLITE
            2 -> GoogleMap.MAP_TYPE_HYBRID
            else -> GoogleMap.MAP_TYPE_NORMAL
        }
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        map?.isMyLocationEnabled = enabled
    }

    /**
     * The place's card at the bottom of the map; a stop's card also gets its lines.
     */
    override fun showPlaceCallout(place: Place, decor: ViewGroup) {
        // There is no card when the presenter is gone.
        val presenter = mapPresenter ?: return
        val card = PlaceViewPopulator().createClickablePlaceView(requireActivity(), decor, place, presenter)
        // place_item keeps the menu hidden for the search lists, which don't wire it; the card does.
        card.findViewById<View>(R.id.overflow)?.visibility = View.VISIBLE
        // Only one card shows at a time, so the previous card is replaced.
        callout.removeAllViews()
        callout.addView(card)
        callout.visibility = View.VISIBLE
    }

    /**
     * A trip's legs: a line for each, a label halfway along each ride, start and end markers, and
     * the slider with one page per leg.
     */
    override fun showRoutes(routes: List<*>) {
        // Nothing is drawn before the map is ready, or without the trip argument of
        // newInstanceForSearch.
        val map = map ?: return
        val search = arguments?.getParcelable<TravelSearch>(SEARCH) ?: return
        legs = routes.filterIsInstance<Leg>()
        for (leg in legs) {
            map.addPolyline(PolylineOptions().addAll(leg.points).color(colorOf(leg))
                .width(resources.getDimension(R.dimen.map_route_width)))
            if (leg is TransportLeg && leg.points.size > 1) {
                // Only rides with at least two points get a midpoint marker, with label null.
                // Walks and bike rides get none.
                addLegMarker(leg, LegMarker.computeMidpoint(leg.points), null)
            }
        }
        // The start marker gets label true and the end marker label false. For the legs walk, bus,
        // walk, the first walk's first point is the start, the bus gets the midpoint marker, and
        // the last walk's last point is the end.
        legs.firstOrNull()?.points?.firstOrNull()?.let { addLegMarker(legs.first(), it, true) }
        legs.lastOrNull()?.points?.lastOrNull()?.let { addLegMarker(legs.last(), it, false) }

        stageSlider.adapter = StageAdapter(search, legs)
        stageSlider.visibility = View.VISIBLE
        stageSlider.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showStage(position, true)
            }
        })
        @Suppress("DEPRECATION")
        val leg = arguments?.getParcelable<Leg>(LEG)
        // indexOf gives -1 when no leg was given or the leg is not in the list, so the slider
        // opens on page 0.
        stageSlider.currentItem = legs.indexOf(leg).coerceAtLeast(0)
        // An explicit call is made so the camera jumps to the given leg without animation,
        // including when it is page 0 and setting the page changes nothing.
        if (leg != null) {
            showStage(stageSlider.currentItem, false)
        }
    }

    /**
     * The places in view: markers for the new ones, the ones gone out of view removed (but the
     * selected one).
     */
    override fun showStops(places: List<*>) {
        val shown = places.filterIsInstance<Place>()
        // A marker stays while its place is still in view or while it is selected. Items that are
        // neither places nor quays have a null place, so they stay only when selected. For
        // example, with items A, B (selected) and C and the view showing A and D, C is removed and
        // D is added.
        val (kept, gone) = items.partition { placeOf(it) in shown || it.isSelected }
        gone.forEach { it.marker.remove() }
        // retainAll is needed because removing a marker from the map does not remove it from
        // items.
        items.retainAll(kept)
        val keptPlaces = kept.map { placeOf(it) }
        shown.filter { it !in keptPlaces }.forEach { createPlaceMarker(it) }
    }

    private fun placeOf(item: BaseMarkerItem): Place? = when (item) {
        is PlaceMarkerItem -> item.place
        is QuayMarkerItem -> item.quay
        else -> null
    }

    private fun addLegMarker(leg: Leg, position: LatLng, label: Boolean?) {
        // Like createPlaceMarker, this needs a ready map.
        val marker = map!!.addMarker(MarkerOptions().position(position))
        val item = LegMarker(requireContext(), marker, leg, label)
        marker.tag = item
        item.refreshIcon()
        legMarkers += item
    }

    /** Selects the markers of stage [position] and shows the stage. */
    private fun showStage(position: Int, animate: Boolean) {
        val leg = legs.getOrNull(position) ?: return
        // Only label-null markers are selected, which means the midpoint marker of the stage's
        // ride and never the start or end marker. In the walk, bus, walk example, page 1 selects
        // the bus marker and pages 0 and 2 select none.
        legMarkers.forEach { it.isSelected = it.leg == leg && it.label == null }
        // A LatLngBounds cannot be built without a point, so a leg with no points leaves the
        // camera where it is.
        if (leg.points.isNotEmpty()) {
            val bounds = LatLngBounds.builder().apply { leg.points.forEach { include(it) } }.build()
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, resources.getDimensionPixelSize(R.dimen.map_padding)), animate)
        }
    }

    private fun colorOf(leg: Leg): Int = if (leg is TransportLeg) {
        val line = leg.serviceJourney.line
        // A ride is drawn in its line's badge colour, which depends on the authority and on the
        // line's own colours.
        AuthorityBadge.createBadge(line.authority, requireContext(), line.textColour, line.colour).lineColor
    } else {
        // Walks and bike rides are drawn in grey.
        Color.GRAY
    }

    /** One page per leg: a ride, or a walk or bike ride. */
    private class StageAdapter(private val search: TravelSearch, private val legs: List<Leg>) : PagerAdapter() {
        override fun getCount() = legs.size

        /**
         * instantiateItem returns the page view itself, so the check is identity.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val slider = StageSliderView(container.context)
            // A leg of any other kind gets an unbound slider view.
            when (val leg = legs[position]) {
                is TransportLeg -> slider.setStage(leg)
                is BicycleLeg -> slider.bindBikeStage(search, leg)
                is FootLeg -> slider.bindWalkStage(search, leg)
            }
            container.addView(slider)
            return slider
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // The item is the view returned by instantiateItem.
            container.removeView(item as View)
        }
    }

    companion object {
        /**
         * These are the argument keys, read in onViewCreated and showRoutes.
         */
        private const val SEARCH = "currentSearch"
        private const val LEG = "leg"

        /** The map page of the main screen. */
        fun newInstance() = MapFragment()

        /** [search]'s trip on the map, at [leg] when one is given. */
        fun newInstanceForSearch(search: TravelSearch, leg: Leg?) = MapFragment().apply {
            // A null leg is stored too, and it reads back as no leg.
            arguments = Bundle().apply {
                putParcelable(SEARCH, search)
                putParcelable(LEG, leg)
            }
        }
    }
}
