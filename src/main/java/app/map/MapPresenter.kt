/*
 * Drives one map view in one of two modes, chosen by whether showSearch ran before the map became
 * ready: trip mode draws a trip's legs and fits the camera to them, and area mode loads what lies
 * in view. In area mode, each camera stop loads the stop places in the visible bounds, plus bike
 * racks and sale points when enabled, and merges them into one list for the view. Marker taps keep
 * a single selected marker and open its callout, and fetchLinesForPlace2 fills a stop's line
 * boxes. Every subscription lives in one container that detach clears.
 */
package app.map

import android.app.Activity
import android.view.ViewGroup
import app.extensions.AccessibilityAnnouncer
import app.format.Logger
import app.graphql.query.BikeRentalStationsByBboxQuery
import app.graphql.query.LinesForStopQuery
import app.graphql.query.StopPlacesInAreaQuery
import app.location.settings.DefaultLocation
import app.map2.BaseMarkerItem
import app.map2.PlaceMarkerItem
import app.map2.QuayMarkerItem
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.rx2.rxSingle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.patloew.rxlocation.RxLocation
import di.AppComponent
import errors.AppError
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.entur.BikeRack
import no.calvadex.reise.model.entur.Leg
import no.calvadex.reise.model.entur.Line
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.Quay
import no.calvadex.reise.model.entur.SalePoint
import no.calvadex.reise.model.entur.SalePointResponse
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.persistence.room.database.KKReiseDatabase

/**
 * Drives a map view: the map page shows the stop places in view (with bike racks and sale points
 * when the map settings ask for them) and, for a tapped stop, its lines; a trip shows its legs.
 */
class MapPresenter(private val view: MapView2) : AppError {

    // Set by FieldInjector.
    lateinit var apolloClient: ApolloClient
    lateinit var database: KKReiseDatabase
    lateinit var mapApi: ApiClientFactory
    lateinit var rxLocation: RxLocation

    /**
     * Holds every running subscription; detach clears it, which cancels the requests and leaves
     * the container usable.
     */
    private val disposables = CompositeDisposable()
    /**
     * The latest area load, kept so the next camera stop can cancel it before its result arrives.
     */
    private var areaRequest: Disposable? = null
    /**
     * A non-null search puts the presenter in trip mode: onCameraIdle and requestLocation then
     * return at once.
     */
    private var search: TravelSearch? = null
    private var leg: Leg? = null
    /**
     * Kept so a showPlace that comes before the map is ready is replayed in onMapReady; while it
     * is set, a location fix does not move the camera.
     */
    private var placeToShow: Place? = null
    private var selected: BaseMarkerItem? = null
    private var mapReady = false

    /**
     * Injection runs before the view gets the presenter, so the lateinit fields are set by the
     * time the view holds it.
     */
    init {
        MainApplication.component.inject(this)
        view.setPresenter(this)
    }

    /** Shows [search]'s trip instead of the places in view, around [leg] when one is given. */
    fun showSearch(search: TravelSearch, leg: Leg?) {
        // Only stored; onMapReady reads these once, so this must be called before the map is ready
        // to take effect.
        this.search = search
        this.leg = leg
    }

    /** Moves to [place] and selects it (once the map is ready). */
    fun showPlace(place: Place) {
        placeToShow = place
        // The place stays in placeToShow, so onMapReady calls this again once the map can take
        // markers.
        if (!mapReady) return
        val item = view.createPlaceMarker(place)
        view.moveCamera(CameraUpdateFactory.newLatLngZoom(place.latLng, PLACE_ZOOM), false)
        // Goes through the tap path so the new marker becomes the single selected one and its
        // callout opens.
        onMarkerClicked(item)
    }

    override fun onMapReady() {
        mapReady = true
        val context = view.context
        view.setMapType(MapPreferences.getMapType(context))
        val search = search
        if (search != null) {
            // A missing trip pattern gives no legs, so nothing is drawn and the camera stays where
            // it is.
            val legs = search.tripPattern?.legs.orEmpty()
            view.showRoutes(legs)
            // Fits the camera to the given leg only, else to every leg; for example, two legs of 3
            // and 4 points give 7 points to bound.
            val points = leg?.points ?: legs.flatMap { it.points }
            // LatLngBounds.Builder.build throws when no point was included, hence this check.
            if (points.isNotEmpty()) {
                val bounds = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
                view.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, context.resources.getDimensionPixelSize(R.dimen.map_padding)), false)
            }
        } else {
            // Without a place to show, the camera starts at the default location at AREA_ZOOM.
            placeToShow?.let { showPlace(it) } ?: view.moveCamera(CameraUpdateFactory.newLatLngZoom(DefaultLocation.get(), AREA_ZOOM), false)
            requestLocation()
        }
    }

    /**
     * Shows the user's position, and moves there unless a place is shown.
     */
    fun requestLocation() {
        val context = view.context
        // Does nothing in trip mode or without location permission; onMapReady calls it only in
        // area mode.
        if (search != null || !AccessibilityAnnouncer.isLocationPermissionGranted(context)) return
        view.setMyLocationEnabled(true)
        // placeToShow is checked when the fix arrives, so a place chosen in the meantime keeps the
        // camera; the move is animated, unlike the others.
        disposables.add(rxLocation.location().lastLocation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ location ->
                if (placeToShow == null) {
                    view.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), AREA_ZOOM), true)
                }
            }, { Logger.log(TAG, "No position for the map: $it") }))
    }

    override fun onCameraIdle(bounds: LatLngBounds) {
        if (search != null) return
        val context = view.context
        // Stop places are always loaded; bike racks and sale points need both the build's resource
        // flag and the user's setting.
        val sources = mutableListOf(stopPlaces(bounds))
        if (context.resources.getBoolean(R.bool.bikeRacksEnabled) && MapPreferences.getShowBikeRacks(context)) {
            sources += bikeRacks(bounds)
        }
        if (context.resources.getBoolean(R.bool.salePointsEnabled) && MapPreferences.getShowSalePoints(context)) {
            sources += salePoints(bounds)
        }
        // remove also disposes, so a slower earlier load cannot overwrite the newer one.
        areaRequest?.let { disposables.remove(it) }
        // zip hands over an array of results, hence the cast of each to a list; the order is
        // stops, racks, sale points, e.g. 12 stops and 3 racks give 15 places in one showStops
        // call. If any source fails, nothing is shown and the error is logged.
        areaRequest = Single.zip(sources) { lists -> lists.flatMap { it as List<*> }.filterIsInstance<Place>() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showStops(it) }, { Logger.log(TAG, "Failed loading the places in view: $it") })
            .also { disposables.add(it) }
    }

    override fun onMarkerClicked(item: BaseMarkerItem) {
        // Markers that are neither place nor quay markers are ignored and leave the selection
        // unchanged.
        val place = when (item) {
            is PlaceMarkerItem -> item.place
            is QuayMarkerItem -> item.quay
            else -> return
        }
        // A second tap on the selected marker keeps it selected and opens its callout again.
        if (selected != item) {
            selected?.isSelected = false
        }
        selected = item
        item.isSelected = true
        // The view's context must be an Activity; the callout is placed in its window's decor
        // view.
        val decor = (view.context as Activity).window.decorView as ViewGroup
        view.showPlaceCallout(place, decor)
    }

    override fun onMapClicked() {
        selected?.isSelected = false
        selected = null
        // Clearing the place lets later location fixes move the camera again.
        placeToShow = null
    }

    /**
     * Shows a stop's lines in [stopView]: a loading row first, then the line boxes (and the quays'
     * public codes) from the journey planner.
     */
    fun fetchLinesForPlace2(place: Place, stopView: ViewGroup) {
        val context = stopView.context
        val populator = PlaceViewPopulator()
        // Drawn first in its loading state (the true flag) until the query answers.
        populator.populateStopView(context, place, stopView, true)
        disposables.add(apolloClient.query(LinesForStopQuery(place.id)).rxSingle()
            .map { it.dataAssertNoErrors.stopPlace?.quays.orEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ quays ->
                val lines = quays.associate { quay -> quay.id to quay.lines.map { Line(it.lineFragment) } }
                when (place) {
                    is StopPlace -> {
                        place.lines = lines.values.flatten().distinctBy { it.id }
                        place.quays?.forEach { quay -> lines[quay.quayId]?.let { quay.lines = it } }
                    }
                    is Quay -> place.lines = lines[place.quayId].orEmpty()
                }
                populator.populateStopView(context, place, stopView, false)
            }, {
                Logger.log(TAG, "Failed loading the lines of ${place.id}: $it")
                // Failure also redraws without the loading state, with whatever lines the place
                // already had.
                populator.populateStopView(context, place, stopView, false)
            }))
    }

    fun detach() {
        disposables.clear()
    }

    /**
     * The bounds go to the query as south-west and north-east corners.
     */
    private fun stopPlaces(bounds: LatLngBounds): Single<List<Place>> =
        apolloClient.query(StopPlacesInAreaQuery(bounds.southwest.latitude, bounds.southwest.longitude,
            bounds.northeast.latitude, bounds.northeast.longitude)).rxSingle()
            .map { response -> response.dataAssertNoErrors.stopPlacesByBbox.map { StopPlace(it.stopPlaceWithQuaysFragment) } }

    private fun bikeRacks(bounds: LatLngBounds): Single<List<Place>> =
        apolloClient.query(BikeRentalStationsByBboxQuery(bounds.southwest.latitude, bounds.southwest.longitude,
            bounds.northeast.latitude, bounds.northeast.longitude)).rxSingle()
            .map { response ->
                response.dataAssertNoErrors.bikeRentalStationsByBbox.mapNotNull { station ->
                    if (station.latitude == null || station.longitude == null) return@mapNotNull null
                    val bikes = (station.bikesAvailable ?: 0).toLong()
                    val spaces = (station.spacesAvailable ?: 0).toLong()
                    BikeRack(station.id, station.name, "", "", LatLng(station.latitude, station.longitude),
                        bikes + spaces, bikes, spaces, true)
                }
            }

    @Suppress("UNCHECKED_CAST")
    private fun salePoints(bounds: LatLngBounds): Single<List<Place>> =
        (mapApi.createApiClient(AppComponent.serverUrl(SALE_POINTS_PATH)) as Maybe<List<SalePointResponse>>)
            .toSingle(emptyList())
            .map { points ->
                points.mapNotNull { point ->
                    val position = point.lat?.let { LatLng(it, point.lon) } ?: return@mapNotNull null
                    // The whole list is fetched and filtered here to the bounds in view, after
                    // points without a latitude are dropped.
                    if (!bounds.contains(position)) return@mapNotNull null
                    SalePoint(point.id ?: "", point.name ?: "", point.address ?: "", point.county ?: "", position,
                        point.postalCode ?: "", point.town ?: "")
                }
            }

    companion object {
        private const val TAG = "MapPresenter"
        /**
         * AREA_ZOOM is used for the default and user positions, and PLACE_ZOOM, one step closer,
         * for a single place.
         */
        private const val AREA_ZOOM = 16f
        private const val PLACE_ZOOM = 17f
        private const val SALE_POINTS_PATH = AppComponent.GEOCODER_PATH + "sale-points"
    }
}
