/*
 * Builds the list shown on the stops screen in two modes: nearby stops found from the device's
 * last location, or saved favourite departures grouped under quay headers. In both modes, every
 * list starts with the same leading items from buildFavoriteItems, and each failure becomes an
 * ErrorItem with a numeric code. The nearby path runs as one Rx chain in refresh. The favourites
 * path bridges an Rx chain into a coroutine, can reorder quay sections by distance and can merge
 * capacity data before showing the list. Each mode disposes the other's pending subscription, so
 * only the most recently started mode updates the view. attachView must run first, because the
 * view and the injected fields are lateinit and are only filled there.
 */
package app.stops

import android.Manifest
import android.content.Context
import app.network.CapacityApi as EnturApi
import departures.DepartureItem
import app.empty.EmptyDepartureFavoritesItem
import myplace3.DepartureEntity
import app.stops.error.ErrorItem
import errors.RuterError
import app.extensions.AccessibilityAnnouncer
import app.format.shouldShowLocationPermissionRationale
import app.extensions.distanceMeters
import app.extensions.toFavoriteDeparture
import app.extensions.toFavoriteDepartures
import app.favorites.FavoritesLoader
import app.favorites.toPlace
import app.features.Features
import app.graphql.query.NearestStopPlacesQuery
import app.headers.QuayHeaderItem
import search.adapter.ListItem
import selection.ItemListing
import app.loading.LoadingItem
import app.location.settings.LocationSettingsChecker
import app.notice.NoticeItem
import search.place.PlaceItem
import app.recent.empty.EmptyRecentMarker
import tabs.TabsItem as FavoritesSwitchItem
import app.format.Logger
import app.util.applyDefaultSchedulersSingle
import app.util.hasLocationPermissions
import app.util.markSavedPlaces
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.rx2.rxSingle
import com.google.android.gms.maps.model.LatLng
import com.patloew.rxlocation.RxLocation
import com.patloew.rxlocation.StatusException
import com.squareup.moshi.Moshi
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.DepartureGroup
import no.calvadex.reise.model.entur.FavoriteDeparture
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.model.entur.StopPlaceAndDistanceFromUserLocation
import no.calvadex.reise.network.capacity.CapacityQuery
import no.calvadex.reise.network.capacity.CapacityVariables
import no.calvadex.reise.persistence.Favorites
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import no.calvadex.reise.util.adapter.PlaceAdapter
import org.jetbrains.anko.AnkoLogger
import repository.DeparturesRepository

/**
 * The RxPermissions instance answers every permission check and request. The constructor context
 * is only used for the notice feature flag in buildFavoriteItems.
 */
class FavoriteDeparturesPresenter(
        private val rxPermissions: RxPermissions,
        private val context: Context
) : AnkoLogger {

    /**
     * This flag starts false and is set by requestPermission2 once the request emits. refresh uses
     * it only to choose between its two permission-error branches, both of which show code 14.
     */
    private var permissionGranted: Boolean = false

    /**
     * refresh disposes departuresSubscription and getDepartureFavorites disposes
     * closestStopsSubscription, so starting one mode stops the other mode's stream. Both
     * subscriptions are also held in disposables.
     */
    private var closestStopsSubscription: Disposable? = null
    private var departuresSubscription: Disposable? = null

    /**
     * This field and the other injected fields are filled by MainApplication.component.inject in
     * attachView. Reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apollo: ApolloClient

    @Inject
    lateinit var db: KKReiseDatabase

    @Inject
    lateinit var rxLocation: RxLocation

    @Inject
    lateinit var capacityApi: EnturApi

    private lateinit var view: StopsView

    /**
     * The Moshi instance is built lazily, only when a capacity query is first serialized in
     * fetchDepartureFavorites.
     */
    private val moshi by lazy { Moshi.Builder().build() }

    private val departuresRepository = DeparturesRepository()

    private val placeRelationRepository: FavoritesLoader = FavoritesLoader()

    private val disposables = CompositeDisposable()

    /**
     * This value is wrapped in Optional.present and sent as the third argument of
     * NearestStopPlacesQuery.
     */
    private val searchRadius = 10

    private val favorites: Favorites = Favorites.getInstance()

    /**
     * loadSavedPlaces fills this list, and refresh then passes it to markSavedPlaces so that
     * nearby places that are also saved can be marked.
     */
    private var savedPlaces: MutableList<Any> = ArrayList()

    // Fills savedPlaces from the database before nearby stops are shown
    private val loadSavedPlaces: Completable = Maybe.defer {
        // defer rebuilds this body on every subscription, so each refresh clears the list before
        // adding to it. Without the clear, every refresh would append the same places again.
        savedPlaces.clear()
        // The mapped value, a list of add results, is thrown away by ignoreElement. Only the side
        // effect on savedPlaces matters to the Completable.
        db.favoriteDeparturesDao.observeAll().flatMap {
            Maybe.just(it).map { listOfMyPlaceRelations ->
                listOfMyPlaceRelations.map { relation -> savedPlaces.add(relation.toPlace()) }
            }
        }
    }.ignoreElement()

    /**
     * This value is set only through setForceRefresh and is passed unchanged into the switch item
     * on every list.
     */
    private var forceRefresh: Boolean? = false

    /**
     * detach cancels only this job's children, not the job itself. That leaves scope able to
     * launch new coroutines after a later attach.
     */
    private val job = Job()

    /**
     * Coroutines run on the main dispatcher, so the view calls inside fetchDepartureFavorites
     * happen on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    fun attachView(view: StopsView) {
        this.view = view
        MainApplication.component.inject(this)
    }

    fun setForceRefresh(forceRefresh: Boolean) {
        this.forceRefresh = forceRefresh
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable. Subscriptions added after
     * detach are therefore still tracked instead of being disposed at once.
     */
    fun detach() {
        disposables.clear()
        job.cancelChildren()
    }

    /**
     * This does nothing without location permission. On an error, a StatusException becomes code
     * 17 and any other failure becomes code 221, shown under the leading items.
     */
    private fun checkLocationSettings() {
        if (rxPermissions.hasLocationPermissions()) {
            LocationSettingsChecker.subscribeLocation(view.getAct(), rxLocation, disposables, true, { }) {
                Logger.log(loggerTag, "Error checking location settings $it")
                view.hideLoading()
                view.showItems(buildErrorItems(if (it is StatusException) 17 else 221))
            }
        }
    }

    private fun containsFavorite(list: List<DepartureEntity>): Boolean {
        // The key is the plain string concatenation of stopId, publicCode and destination. For
        // example, "S1", "2" and "X" give "S12X", which must equal view.favoriteKey() exactly.
        return list.firstOrNull { it.stopId + it.publicCode + it.destination == view.favoriteKey() } != null
    }

    /**
     * The nearby-stops path needs permission and enabled location; otherwise it shows code 17 or
     * code 14. The !! in the place mapping and in fetchNearestStopPlaces can throw
     * NullPointerException inside the stream, where it reaches the error handler as code 221.
     */
    @Throws(NullPointerException::class)
    fun refresh() {
        departuresSubscription?.dispose()

        if (rxPermissions.hasLocationPermissions()) {
            if (AccessibilityAnnouncer.isLocationEnabled(view.getAct())) {
                // The loading placeholder is shown only when no departure groups are on screen
                // yet, so existing content stays visible while reloading.
                if (view.departureGroups().isEmpty()) {
                    view.showItems(buildLoadingItems())
                }

                // loadSavedPlaces must complete before the leading items are emitted. That order
                // guarantees savedPlaces is full when markSavedPlaces runs further down the same
                // chain.
                val favoriteItems = loadSavedPlaces.andThen(Observable.fromIterable(buildFavoriteItems()))
                // lastLocation is a Maybe. When there is no last location, flatMapObservable adds
                // no places, and the empty-list check below shows code 221.
                val lastLocation = rxLocation.location().lastLocation()

                // concatWith emits the leading items first and the place items after them. toList
                // then gathers everything so the view gets a single update.
                closestStopsSubscription = favoriteItems
                        .concatWith(lastLocation
                                .doOnSubscribe { view.getAct().runOnUiThread { view.showLoading() } }
                                .subscribeOn(Schedulers.io())
                                .flatMapObservable { fetchNearestStopPlaces(apollo, it.latitude, it.longitude) }
                                .map { stopPlaceWrapper ->
                                    PlaceItem(
                                            stopPlaceWrapper.stopPlace!!.name,
                                            stopPlaceWrapper.stopPlace.locality,
                                            stopPlaceWrapper.distanceToStopPlaceFromUserLocation,
                                            stopPlaceWrapper.stopPlace,
                                            stopPlaceWrapper.stopPlace.icon,
                                            stopPlaceWrapper.stopPlace.secondaryIcon,
                                            stopPlaceWrapper.stopPlace.thirdIcon,
                                            PlaceAdapter.PlacesType.NEARBY)
                                })
                        .toList()
                        .map { it.markSavedPlaces(savedPlaces, PlaceAdapter.PlacesType.NEARBY) }
                        .applyDefaultSchedulersSingle()
                        .subscribe({
                            view.hideLoading()
                            // If no PlaceItem is in the list, for example when no stop lies within
                            // searchRadius, the list shows error 221 under the leading items
                            // instead of showing only the leading rows.
                            if (it.firstOrNull { item -> item is PlaceItem } == null) {
                                view.showItems(buildErrorItems(221))
                            } else {
                                view.showItems(it)
                            }
                        }) { error ->
                            Logger.log(loggerTag, "Error fetching closest stops $error")
                            view.hideLoading()
                            // The error type picks the code: a network failure gives 101, a
                            // location status failure gives 17, NoSuchElementException gives 321
                            // and anything else gives 221.
                            view.showItems(buildErrorItems(
                                    when (error) {
                                        is ApolloNetworkException -> 101
                                        is StatusException -> 17
                                        is NoSuchElementException -> 321
                                        else -> 221
                                    }))
                        }
                        .addTo(disposables)
            } else {
                view.hideLoading()
                view.showItems(buildErrorItems(17))
            }
        } else if (permissionGranted) {
            view.hideLoading()
            view.showItems(buildErrorItems(14, view.getAct().shouldShowLocationPermissionRationale))
        } else {
            view.showItems(buildErrorItems(14, view.getAct().shouldShowLocationPermissionRationale))
        }
    }

    /**
     * The result always starts with EmptyRecentMarker, adds NoticeItem only when the notice
     * feature is on, and ends with the switch item. That makes two or three items, which lead
     * every list this presenter shows.
     */
    private fun buildFavoriteItems(): List<ListItem> {
        val items = listOf<ListItem>(EmptyRecentMarker()) +
                if (Features.isNoticeEnabled(context)) listOf<ListItem>(NoticeItem()) else emptyList()
        return items + listOf<ListItem>(FavoritesSwitchItem(view.favoriteMode(), forceRefresh))
    }

    private fun buildLoadingItems(): List<ListItem> {
        return buildFavoriteItems() + LoadingItem()
    }

    /**
     * canAskAgain stays null except for the permission error, where it carries the activity's
     * rationale flag.
     */
    private fun buildErrorItems(code: Int, canAskAgain: Boolean? = null): List<ListItem> {
        return buildFavoriteItems() + ErrorItem(RuterError(code), canAskAgain)
    }

    /**
     * This suspends until the Rx chain below emits its final list or fails, then resumes with that
     * result or throws the error. Stored favourite groups are first turned into items only to
     * collect their departure groups. Those groups are then fetched with the argument 10, and each
     * fetched group is saved to favorites with blockingAwait before it becomes an item.
     */
    private suspend fun getDepartureFavorites(userLocation: LatLng?): List<ItemListing> =
            suspendCancellableCoroutine { continuation ->
                closestStopsSubscription?.dispose()

                departuresSubscription = placeRelationRepository.favoriteDepartureGroups()
                        .doOnSubscribe { view.getAct().runOnUiThread { view.showLoading() } }
                        .toDepartureItems()
                        .startWith(buildFavoriteItems())
                        .toList()
                        .flatMap {
                            // filterIsInstance keeps only the departure items, so leading items
                            // and quay headers never reach fetchDepartures.
                            departuresRepository.fetchDepartures(it.filterIsInstance<DepartureItem>().map { item -> item.departureGroup }, 10)
                                    .doOnNext { departureGroup -> favorites.addDeparture(departureGroup.toFavoriteDeparture()).blockingAwait() }
                                    .toDepartureItems()
                                    .onErrorResumeNext(Function { throwable ->
                                        placeRelationRepository.favoriteDepartureGroups()
                                                .toDepartureItems()
                                                .map { baseListItem ->
                                                    if (baseListItem is DepartureItem) {
                                                        baseListItem.copy(error =
                                                                if (throwable is ApolloNetworkException) RuterError(101) else RuterError(237))
                                                    } else {
                                                        baseListItem
                                                    }
                                                }
                                    })
                                    .startWith(buildFavoriteItems())
                                    .toList()
                        }
                        .flattenAsObservable { items ->
                            // Orders the quay sections by distance from the user, keeping the leading items in place
                            if (userLocation != null && items.any { it is QuayHeaderItem }) {
                                val sections = items.subList(items.indexOfFirst { it is QuayHeaderItem }, items.size)
                                val stopGroups = ArrayList<StopGroup>()
                                sections.mapIndexed { index, item ->
                                    if (item is QuayHeaderItem) {
                                        val location = (sections[index + 1] as? DepartureItem)?.departureGroup?.lineFromStopLocation
                                                ?: LatLng(0.0, 0.0)
                                        stopGroups.add(StopGroup(location, listOf(item) + sections.filter {
                                            (it as? DepartureItem)?.departureGroup?.quay?.id == item.quayId
                                        }))
                                    }
                                }
                                // sortBy is stable, so groups at equal distance keep their
                                // original quay-name order.
                                stopGroups.sortBy { it.location.distanceMeters(userLocation) }
                                items.subList(0, items.indexOfFirst { it is QuayHeaderItem }) + stopGroups.flatMap { it.items }
                            } else {
                                items
                            }
                        }
                        .toList()
                        .applyDefaultSchedulersSingle()
                        .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
                        .addTo(disposables)
            }

    /**
     * Each stored entity is copied field by field into a FavoriteDeparture, then the whole list is
     * converted with toFavoriteDepartures for view.showFavorites.
     */
    private fun toFavoriteDepartureList(list: List<DepartureEntity>) =
            list.map {
                FavoriteDeparture(
                        it.stopId,
                        it.fromStopName,
                        it.quayId,
                        it.lineId,
                        it.destination,
                        it.publicCode,
                        it.transportationType,
                        it.color)
            }.toFavoriteDepartures()

    private fun nearestStopPlacesQuery(latitude: Double, longitude: Double): NearestStopPlacesQuery {
        return NearestStopPlacesQuery(latitude, longitude, Optional.present(searchRadius))
    }

    @Throws(NullPointerException::class)
    private fun fetchNearestStopPlaces(apollo: ApolloClient, latitude: Double, longitude: Double): Observable<StopPlaceAndDistanceFromUserLocation> {
        // cache makes repeated subscriptions to the returned Observable share one network response
        // instead of sending the query again.
        return apollo.query(nearestStopPlacesQuery(latitude, longitude)).rxSingle().cache()
                .flattenAsObservable { response ->
                    response.data?.nearest?.edges?.map {
                        // Any null edge, node, place, fragment or distance makes a !! throw
                        // NullPointerException inside flattenAsObservable, which fails the stream.
                        StopPlaceAndDistanceFromUserLocation(
                                StopPlace(it!!.node!!.place!!.stopPlaceWithQuaysFragment!!),
                                it.node!!.distance!!.toLong())
                    }
                }
                .onErrorResumeNext(Function { t ->
                    Logger.log(loggerTag, "Failed to fetch nearest stop places $t")
                    Observable.error(t)
                })
    }

    /**
     * The first sort puts earlier first departure times ahead. A group with a time beats one
     * without (-1 or 1), and two groups without times compare equal. The second sort orders by
     * quay name, and because Rx sorting is stable, groups stay in time order within each quay.
     */
    private fun Observable<DepartureGroup>.toDepartureItems(): Observable<ItemListing> {
        // This value lives for one call. A header is emitted whenever a group's quay id differs
        // from the previous group's, so each run of same-quay groups gets exactly one header.
        var lastQuayId = ""
        return sorted { lhs, rhs ->
            if (lhs.estimatedCalls.firstOrNull()?.preferredDepartureTime == null &&
                    rhs.estimatedCalls.firstOrNull()?.preferredDepartureTime == null) {
                0
            } else {
                lhs.estimatedCalls.firstOrNull()?.preferredDepartureTime?.let { lhsTime ->
                    rhs.estimatedCalls.firstOrNull()?.preferredDepartureTime?.let { lhsTime.compareTo(it) } ?: -1
                } ?: 1
            }
        }
                .sorted { lhs, rhs -> lhs.quay.name.compareTo(rhs.quay.name) }
                .flatMapIterable { departureGroup ->
                    // A header is added in front of the first departure of each quay
                    val headerItems: List<ItemListing> = if (departureGroup.quay.id != lastQuayId) {
                        lastQuayId = departureGroup.quay.id
                        listOf(QuayHeaderItem(
                                departureGroup.quay.id,
                                view.getAct().getString(
                                        R.string.from_place,
                                        departureGroup.quay.name
                                )))
                    } else {
                        emptyList()
                    }
                    // A group with no estimated calls still becomes an item, but it carries error
                    // 213.
                    headerItems + DepartureItem(
                            departureGroup,
                            true,
                            if (departureGroup.estimatedCalls.isEmpty()) RuterError(213) else null)
                }
                .defaultIfEmpty(EmptyDepartureFavoritesItem())
    }

    /**
     * If any stored favourite matches view.favoriteKey(), the view switches to showFavorites with
     * those entries. Otherwise the given items are shown. A database error is only logged, so
     * nothing new is shown.
     */
    private fun switchToDepartureFavorites(items: List<ItemListing>) {
        db.favoriteDao.observeAll()
                .applyDefaultSchedulersSingle()
                .subscribe({ listOfFavorites ->
                    when (containsFavorite(listOfFavorites)) {
                        true -> view.showFavorites(toFavoriteDepartureList(listOfFavorites))
                        else -> view.showItems(items)
                    }
                }) { Logger.log(loggerTag, "Unable to fetch favorites from database") }
                .addTo(disposables)
    }

    fun requestPermission2() {
        // The loading list appears as soon as the request is subscribed. When permission is
        // granted, checkLocationSettings runs; when refused, error 14 replaces the loading list.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .doOnSubscribe { view.showItems(buildLoadingItems()) }
                .subscribe({ granted ->
                    if (granted) {
                        checkLocationSettings()
                    } else {
                        view.hideLoading()
                        view.showItems(buildErrorItems(14, view.getAct().shouldShowLocationPermissionRationale))
                    }
                    permissionGranted = true
                }) { throwable -> Logger.log(loggerTag, "Failed requesting permission $throwable") }
                .addTo(disposables)
    }

    /**
     * The order of work is: fetch the favourite items, then optionally add capacity, then show the
     * result through switchToDepartureFavorites when view.isActive() is true or directly
     * otherwise.
     */
    fun fetchDepartureFavorites(context: Context, userLocation: LatLng? = null) {
        scope.launch {
            try {
                val items = getDepartureFavorites(userLocation)
                // Every estimated call of every departure item contributes its journey id. A null
                // id becomes "" and drops out at the filter, which keeps only ids that start with
                // "rut" in any letter case.
                val serviceJourneyIds = items
                        .filterIsInstance<DepartureItem>()
                        .flatMap { item -> item.departureGroup.estimatedCalls.map { it.serviceJourney?.id ?: "" } }
                        .filter { it.startsWith("rut", ignoreCase = true) }

                // With the capacity feature off, or no matching ids, the items are shown without a
                // capacity request.
                if (!Features.isCapacityEnabled(context) || serviceJourneyIds.isEmpty()) {
                    when (view.isActive()) {
                        true -> switchToDepartureFavorites(items)
                        false -> view.showItems(items)
                    }
                    return@launch
                }

                // The request body is JSON holding the GraphQL text and a variables object that
                // carries the id list.
                val query = moshi.adapter(CapacityQuery::class.java).toJson(CapacityQuery(
                        "query capacity(\$serviceJourneyIds:[String!]!){vehicles(serviceJourneyIds:\$serviceJourneyIds){serviceJourneyId capacity capacityQuality}}",
                        CapacityVariables(serviceJourneyIds)))

                try {
                    // Any exception from the fetch or the merge below lands in the inner catch,
                    // which shows the items without capacity rather than the empty fallback.
                    val vehicles = capacityApi.fetchCapacity(query).data.vehicles
                    val itemsWithCapacity = items.map { item ->
                        if (item is DepartureItem) {
                            val estimatedCalls = item.departureGroup.estimatedCalls.map { call ->
                                val id = call.serviceJourney?.id
                                // Matching ignores case using Locale.ROOT, so "RUT:X:1" matches
                                // "rut:x:1". A null call id becomes "", which cannot equal a null
                                // vehicle id.
                                val vehicle = vehicles.firstOrNull {
                                    (id ?: "").lowercase(Locale.ROOT) == it.serviceJourneyId?.lowercase(Locale.ROOT)
                                }
                                if (vehicle != null) {
                                    // A call whose serviceJourney is null stays unchanged, because
                                    // the safe call keeps it null.
                                    call.copy(serviceJourney = call.serviceJourney?.copy(
                                            capacity = vehicle.capacity,
                                            capacityQuality = vehicle.capacityQuality))
                                } else {
                                    call
                                }
                            }
                            item.copy(departureGroup = item.departureGroup.copy(estimatedCalls = estimatedCalls))
                        } else {
                            item
                        }
                    }
                    when (view.isActive()) {
                        true -> switchToDepartureFavorites(itemsWithCapacity)
                        false -> view.showItems(itemsWithCapacity)
                    }
                } catch (e: Exception) {
                    when (view.isActive()) {
                        true -> switchToDepartureFavorites(items)
                        false -> view.showItems(items)
                    }
                }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so that detach ends the coroutine instead of falling
                // into the empty-state branch below.
                if (throwable is CancellationException) throw throwable
                Logger.log(loggerTag, "Failed fetching departure favorites")
                view.hideLoading()
                // Any other failure, including one resumed from getDepartureFavorites, shows the
                // leading items followed by the empty favourites item.
                view.showItems(buildFavoriteItems() + EmptyDepartureFavoritesItem())
            }
        }
    }

    /**
     * The favourite departures without the user's position, so they are not ordered by distance.
     */
    fun loadFavorites(context: Context) = fetchDepartureFavorites(context)
}
