/*
 * Builds the content of a screen that lists saved places, each with its next journey from the
 * current position, along with planned journeys and search buttons. updateList drives the main
 * flow: it reloads filter preferences, reads saved places and planned travels from the database,
 * gets a position, and shows cached results at once. It then queries trips through Apollo for the
 * places that need them and shows the final list. Work runs in coroutines on a main-thread scope
 * and in RxJava subscriptions collected in disposables, and onDestroy tears both down. attachView
 * must run first, because it sets the view and injects the database, the Apollo client and the
 * location source.
 */
package app.valrafen

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import app.extensions.AccessibilityAnnouncer
import app.extensions.distanceMeters
import app.favorites.PlaceMapper
import relation.FavoriteTravel
import relation.MyPlaceWithPlaces
import app.format.Logger
import app.format.TimeFormatter
import app.format.applyDefaultSchedulersCompletable
import app.format.shouldShowLocationPermissionRationale
import app.format.isNotNull
import app.format.toLatLng
import app.list.ListHeaderItem
import app.logging.Loggable
import filter.FilterIndicator as SolverCache
import app.travel.TravelResultsViewModel
import app.travel.items.PlannedJourneyItem
import preferences.WidgetPreferences
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.patloew.rxlocation.RxLocation
import errors.RuterError
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.toObservable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import myplace.MyPlaceItem
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.graphql.TripsQuery
import no.calvadex.reise.model.entur.TransportationType as Mode
import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.model.entur.TripPattern
import no.calvadex.reise.persistence.Favorites
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import org.joda.time.DateTime
import places.MyPlacesHeaderItem
import search.SearchButtonsItem
import search.header.LinearRow
import sorting.MyPlacesComparator
import belvino.TravelPreferences
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import travel.results.adapter.ResultItem
import com.google.android.gms.location.LocationServices
import com.apollographql.apollo3.rx2.rxSingle

class ValraFenPresenter : Loggable, CoroutineScope {
    /**
     * A SupervisorJob means that a failing launch does not cancel its sibling launches or the
     * scope itself; onDestroy cancels all of them together.
     */
    private val job = SupervisorJob()

    /**
     * Because Main is the default dispatcher, a bare launch or withContext(Dispatchers.Main)
     * resumes on the UI thread, where view calls are made.
     */
    override val coroutineContext = Dispatchers.Main + job
    
    /**
     * Holds the Rx work (trip requests, the planned-journey refresh and location updates) so that
     * onDestroy can dispose of all of it in one call.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts as a MyLocation with no arguments; defaultSearch substitutes fixed coordinates only
     * when this is null.
     */
    var fromPlace: Place? = MyLocation()
    var toPlace: Place? = null
    /**
     * Created again on each scheduleNextUpdate; the isInitialized checks guard cancel calls made
     * before the first schedule.
     */
    private lateinit var timer: Timer
    lateinit var rxLocation: RxLocation
    lateinit var apollo: ApolloClient
    lateinit var db: KKReiseDatabase
    private val favorites: Favorites = Favorites.getInstance()
    private lateinit var view: ValraFenView
    /**
     * Kept apart from disposables so that startLocationUpdates and stopTimers can end just the
     * location stream.
     */
    private var locationDisposable: Disposable? = null
    /**
     * Kept so that a new scheduleRefresh can dispose of the previous pending refresh, leaving at
     * most one running.
     */
    private var refreshDisposable: Disposable? = null
    /** Last known position. */
    private var lastLocation: LatLng? = null
    /** When set, every favorite's journey is refreshed (see [isNearStart]). */
    private var fromCurrentLocation = false
    /**
     * Filled from preferences by refreshFilters and passed to every search as extraTime.
     */
    private var transferLimit = 0
    /**
     * Stays false until the first refreshFilters call, so buildListItems leaves out the filter
     * indicator before that.
     */
    private var filtersLoaded = false
    /**
     * Cleared and refilled in place by refreshFilters; searches built by buildTravelSearch and
     * defaultSearch are handed this same set.
     */
    private val transportModes: MutableSet<Mode> = mutableSetOf()

    /**
     * Turns a trips response into TripPattern objects, one for each returned pattern, and yields
     * null when data or trip is missing.
     */
    private object TripsQueryMapper : (@JvmSuppressWildcards ApolloResponse<TripsQuery.Data>) -> kotlin.collections.Iterable<TripPattern?>? {
        override fun invoke(response: ApolloResponse<TripsQuery.Data>): List<TripPattern?>? {
            return response.data?.trip?.tripPatterns?.map { pattern -> TripPattern(pattern) }
        }
    }

    /**
     * Returns false only for ListHeaderItem, which is the permission card appended in updateList,
     * so filtering with it removes that card.
     */
    private object NotPlannedPredicate : (@JvmSuppressWildcards ResultItem) -> Boolean {
        override fun invoke(value: ResultItem): Boolean =
            value !is ListHeaderItem
    }

    /**
     * Builds a departure-after-now search from the given position to the item's place. The !!
     * requires a non-null place, and the caller in updateList checks this before calling.
     */
    private fun buildTravelSearch(item: MyPlaceItem, from: MyLocation): TravelSearch =
        TravelSearch(
            fromPlace = from,
            toPlace = item.myPlace.place!!,
            isAfter = true,
            searchTime = null,
            extraTime = transferLimit,
            transportTypes = transportModes,
            tripPattern = null
        )

    /**
     * SearchButtonsItem always comes first; listOfNotNull removes the indicator while
     * filtersLoaded is false.
     */
    fun buildListItems(fetchFilterIndicator: Boolean = false): List<ResultItem> {
        val indicator = if (filtersLoaded) {
            TravelResultsViewModel.buildFilterIndicator(view.context, defaultSearch())
        } else null

        return listOfNotNull(
            SearchButtonsItem(
                fromPlace,
                toPlace,
                fetchFilterIndicator
            ),
            indicator
        )
    }

    /**
     * Bridges a single Rx trips query into a suspend call that resumes with the first returned
     * pattern.
     */
    private suspend fun fetchTripPatterns(search: TravelSearch, context: Context): TripPattern? {
        return suspendCancellableCoroutine { continuation ->
            val tripsQuery: TripsQuery = TravelResultsViewModel.getTripsQuery(
                search,
                1,
                context
            )
            // The query result is flattened into single patterns and then collected back into one
            // list, so the subscriber sees every pattern at once.
            val tripsQueryObservable = apollo.query(tripsQuery)
                .rxSingle()
                .toObservable()
                .flatMapIterable { TripsQueryMapper(it) }
            val tripRequest = tripsQueryObservable.toList()

            val tripsResultDisposable = tripRequest.applyDefaultSchedulersCompletable().subscribe(
                {
                    // An empty result resumes with a plain Exception. In updateList this exception
                    // escapes into the catch block, ending the whole run, and onJourneysError maps
                    // it to code 0.
                    if (it.isEmpty()) {
                        continuation.resumeWithException(Exception())
                    } else {
                        continuation.resume(it.first())
                    }
                }
            ) {
                continuation.resumeWithException(it)
            }

            // Registering the subscription here lets onDestroy's clear dispose of a request that
            // is still pending.
            tripsResultDisposable.addTo(disposables)
        }
    }

    /**
     * runCatching turns a database exception into a failed resume, so the error is rethrown at the
     * call site; the query runs on the caller's dispatcher.
     */
    private suspend fun loadFavoritesFromDb(): List<MyPlaceWithPlaces> =
        suspendCancellableCoroutine { continuation ->
            continuation.resumeWith(runCatching { db.favoriteDeparturesDao.all })
        }

    /**
     * The cast is inside runCatching, so a failed cast also reaches the caller as an exception.
     */
    private suspend fun loadFavoriteTravels(): List<FavoriteTravel> =
        suspendCancellableCoroutine { continuation ->
            continuation.resumeWith(runCatching { db.settingsDao.places as List<FavoriteTravel> })
        }

    /**
     * Reads the fused provider's last known fix, not a new one, and resumes with null on a missing
     * fix, cancellation or failure, so this call does not throw.
     */
    private suspend fun fetchLocation(): LatLng? =
        suspendCancellableCoroutine { continuation ->
            val locationClient = LocationServices.getFusedLocationProviderClient(view.context)
            locationClient.lastLocation
                .addOnSuccessListener {
                    continuation.resume(
                        if (it.isNotNull()) {
                            LatLng(it.latitude, it.longitude)
                        } else {
                            null
                        }
                    )
                }
                .addOnCanceledListener {
                    continuation.resume(null)
                }
                .addOnFailureListener {
                    continuation.resume(null)
                }
        }

    /**
     * Returns a plural header row followed by one item for each planned travel that is still
     * current and has a trip pattern; an empty list means no section at all.
     */
    private suspend fun loadPlannedJourneys(): List<ResultItem> {
        // Old travels are deleted from the database and left out
        val planned = loadFavoriteTravels().filter { travel ->
            val search = favorites.toTravelSearch(travel)

            // Deleting the old row happens as a side effect inside filter, so this function must
            // run off the main thread; updateList calls it from Dispatchers.IO.
            if (search.isOld()) {
                travel.travel?.let { entity ->
                    db.settingsDao.deleteOlder(entity.id)
                }
                false
            } else {
                true
            }
        }.map {
            // Each kept travel is converted a second time here, because the first conversion is
            // used only to decide whether the travel is old.
            favorites.toTravelSearch(it)
        }.filter {
            // Travels without a trip pattern are dropped, so the !! on tripPattern below always
            // holds.
            it.tripPattern != null
        }.map { search ->
            PlannedJourneyItem(
                search,
                view.context.getString(R.string.to_place, search.toPlace.name),
                TimeFormatter.formatRelativeTime(
                    search.tripPattern!!.startTime,
                    view.context
                ),
                TimeFormatter.formatDateTimeRange(
                    search.tripPattern!!.startTime,
                    search.tripPattern!!.endTime,
                    view.context
                )
            )
        }

        return if (planned.isNotEmpty()) {
            // Re-arms the automatic refresh every time planned journeys are shown, replacing any
            // earlier timer.
            scheduleRefresh(planned)

            // For example, two planned journeys give three items: the header with the plural text
            // for 2, followed by the two journey items.
            listOf(
                LinearRow(
                    view.context.resources.getQuantityString(
                        R.plurals.planned_journeys,
                        planned.size
                    )
                )
            ) + planned
        } else {
            emptyList()
        }
    }

    private fun scheduleRefresh(planned: List<PlannedJourneyItem>) {
        // Takes the pattern of the first item in list order; the list is non-empty and every item
        // has a pattern, so first() succeeds.
        val firstDueFavorite = planned.mapNotNull { it.travelSearch.tripPattern }.first()
        val timeAtScheduledRefresh = firstDueFavorite.endTime.plusMinutes(10)
        Logger.log(loggerTag, "Repeating at $timeAtScheduledRefresh")
        // For example, an end time of 12:00 gives a refresh at 12:10; if it is now 11:50, the
        // delay is 1,200,000 ms.
        val delay = timeAtScheduledRefresh.millis - DateTime.now().millis
        refreshDisposable?.dispose()
        // Completable.timer emits on RxJava's computation scheduler by default, so updateList is
        // called from that thread.
        refreshDisposable = Completable.timer(delay, TimeUnit.MILLISECONDS)
            .subscribe {
                updateList()
            }
            .addTo(disposables)
    }

    /**
     * Marks the displayed place items with error codes instead of replacing the list, keeping
     * whatever was already shown.
     */
    private fun onJourneysError(throwable: Throwable) {
        // A SecurityException is treated as a missing location permission and is not logged.
        val isPermissionError = throwable is SecurityException
        if (!isPermissionError) {
            Logger.log(
                loggerTag,
                "Failed to fetch my place journeys $throwable"
            )
        }

        val items = view.items.map { item ->
            if (item !is MyPlaceItem) return@map item

            when {
                // A permission error puts code 1000 on every place item, whatever its state.
                isPermissionError -> item.copy(error = RuterError(errorCode = 1000))
                // Other failures put an error only on items that isNearStart selects; while
                // fromCurrentLocation is set, that means every item.
                item.isNearStart() -> item.copy(
                    error = RuterError(
                        errorCode = when (throwable) {
                            is ApolloNetworkException -> 101
                            is NoSuchElementException -> 323
                            else -> 0
                        }
                    )
                )
                else -> item
            }
        }

        view.showItems(items)
    }

    /**
     * Runs at the start of each updateList, so a filter change made in preferences applies to the
     * next load.
     */
    private fun refreshFilters() {
        transportModes.clear()
        transportModes.addAll(TravelPreferences.getTransportTypes(view.context))
        transferLimit = TravelPreferences.getMinChangeTime(view.context)
        filtersLoaded = true
    }

    /**
     * Whether the journey of this [MyPlaceItem] should be fetched: always when
     * [fromCurrentLocation] is set or the item has no search yet, when the start time check of
     * its search holds, or when its origin is at least 500 m from [lastLocation].
     */
    private fun MyPlaceItem.isNearStart(): Boolean =
        fromCurrentLocation ||
            travelSearch == null ||
            travelSearch.tripPattern?.startTime?.isBeforeNow == true ||
            (lastLocation != null &&
                travelSearch.fromPlace.latLng.distanceMeters(lastLocation!!).toLong() >= 500)

    /**
     * Returns true for an empty list, because all() is vacuously true; updateList calls it only
     * after checking that the list is non-empty.
     */
    private fun List<MyPlaceItem>.hasOnlyPlacelessItems(): Boolean =
        all { (it as? MyPlaceItem)?.myPlace?.place == null }


    /**
     * Keeps at most one java.util.Timer: it cancels the previous one, then schedules updateList on
     * the Timer's own thread at the earliest known departure.
     */
    private fun List<ResultItem>.scheduleNextUpdate() {
        if (this@ValraFenPresenter::timer.isInitialized) {
            timer.cancel()
            timer.purge()
        }
        // Only place items that already carry a search take part, ordered by their start time.
        val sortedItems = filterIsInstance<MyPlaceItem>()
            .filter { it.travelSearch != null }
            .sortedBy { it.travelSearch?.tripPattern?.startTime }

        if (sortedItems.isEmpty()) return

        val firstDueItem = sortedItems.first()

        timer = Timer()

        firstDueItem.travelSearch?.tripPattern?.startTime?.let { startTime ->
            // Refresh one second after the first departure
            val delay = startTime.millis - DateTime.now().millis + 1000
            // For example, a departure 60 s from now gives a delay of 61,000 ms; a departure
            // already past gives a delay of 0 or less, and nothing is scheduled.
            if (delay <= 0) return

            timer.schedule(object : TimerTask() {
                override fun run() {
                    updateList()
                }
            }, delay)
        }
    }

    /**
     * Written with apply, which saves to disk asynchronously; shouldShowPermissionCard reads the
     * same file and key.
     */
    private fun setPermissionCardDismissed(dismissed: Boolean) =
        view.context.getSharedPreferences("valraFen", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("permissionCardDismissed", dismissed)
            .apply()

    /**
     * Defaults to showing the card until setPermissionCardDismissed(true) has stored the flag.
     */
    private fun shouldShowPermissionCard() =
        !view.context.getSharedPreferences("valraFen", Context.MODE_PRIVATE)
        .getBoolean("permissionCardDismissed", false)

    private fun buildItems(
        dbFavorites: List<MyPlaceWithPlaces>,
        isWidget: Boolean
    ) = if (isWidget) {
        dbFavorites.map {
            MyPlaceItem(
                "",
                "",
                myPlace = PlaceMapper.toMyPlace(it),
                travelSearch = null
            )
        }.sortByDistance()
    } else {
        // sortedBy puts places with a null listPosition before those with a position.
        dbFavorites.sortedBy {
            it.myPlace?.listPosition
        }.map {
            MyPlaceItem(
                "",
                "",
                myPlace = PlaceMapper.toMyPlace(it),
                travelSearch = null
            )
        }
    }

    /**
     * Sorts by descending distance, so the farthest place comes first. An item without
     * coordinates, or every item while lastLocation is null, counts as 0 m and falls behind places
     * at a positive distance.
     */
    private fun List<MyPlaceItem>.sortByDistance() =
        sortedByDescending {
            it.myPlace.place?.latLng?.let { latLng ->
                lastLocation?.distanceMeters(latLng)
            } ?: 0f
        }

    /**
     * Returns true only when both points are known and less than 150 m apart: 120 m gives true,
     * while 150 m or a null point gives false.
     */
    private fun LatLng?.isWithinMeters(other: LatLng?): Boolean =
        if (this != null && other != null) {
            val results = FloatArray(1)
            Location.distanceBetween(
                latitude,
                longitude,
                other.latitude,
                other.longitude,
                results
            )
            results.first() < 150
        } else false

    /**
     * Subscribes to location updates and only requests journey updates if the position
     * changes significantly (150 m or more).
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Disposing of the old stream first keeps repeated calls from stacking subscriptions,
        // since every successful updateList can call this method.
        locationDisposable?.dispose()
        locationDisposable = rxLocation.location()
            .updates(
                LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setSmallestDisplacement(500f)
                    .setInterval(30_000L)
                    .setFastestInterval(10_000L)
            )
            .filter {
                // Filter changes that are so small that they should not trigger an update
                return@filter lastLocation == null ||
                        !it.toLatLng().isWithinMeters(lastLocation)
            }
            .doOnNext {
                // lastLocation is updated before the subscriber runs, so the next fix is compared
                // against this one. A fix 100 m away is dropped; one 200 m away triggers an
                // update.
                lastLocation = it.toLatLng()
            }
            .subscribe({ location ->
                updateList(
                    false,
                    LatLng(location.latitude, location.longitude)
                )
            }, { error ->
                Logger.log(
                    loggerTag,
                    "Failed getting location updates $error"
                )
            })
            .addTo(disposables)
    }

    companion object

    /** Attaches the view and injects the dependencies. */
    fun attachView(view: ValraFenView) {
        // Must come before any other call, because view and the injected lateinit fields are read
        // everywhere else.
        this.view = view
        MainApplication.component.inject(this)
    }

    /** Opens the editor for a new my place, or tells that all six are taken. */
    fun loadInitialJourneys() {
        // The database is read on IO, and the dialog or editor is then opened back on the main
        // dispatcher of this scope.
        launch {
            val items = withContext(Dispatchers.IO) {
                loadFavoritesFromDb()
            }

            // Opening the dialog depends on exactly 6 stored places.
            if (items.size == 6) {
                view.showTooManyMyPlacesDialog()
            } else {
                view.openMyPlaceEditor()
            }
        }
    }

    /**
     * Entries with a null dbId are skipped. The deletes run on IO, and the displayed list is not
     * changed here.
     */
    fun removePlaces(placesToRemove: List<MyPlace>) {
        launch(Dispatchers.IO) {
            placesToRemove.map {
                it.dbId
            }.forEach {
                if (it != null) {
                    db.favoriteDeparturesDao.deleteById(it)
                }
            }
        }
    }

    fun dismissPermissionCard() {
        // Removes every ListHeaderItem, which is the permission card, from the shown list, stores
        // the dismissal, and then shows the rest.
        val discardCardObservable = view.items.toObservable()
            .filter(NotPlannedPredicate)
            .toList()
            .doOnSuccess {
                setPermissionCardDismissed(true)
            }
            .applyDefaultSchedulersCompletable()
            .subscribe({
                view.showItems(it)
            }, {
                Logger.log(
                    loggerTag,
                    "Failed dismissing permission card $it"
                )
            })

        discardCardObservable.addTo(disposables)
    }

    /**
     * Fills a missing origin or destination with a fixed MyLocation; the current transferLimit and
     * transportModes are passed in, so the filter indicator built from this search reflects the
     * active filters.
     */
    fun defaultSearch(): TravelSearch =
        TravelSearch(
            fromPlace ?: MyLocation(
                LatLng(
                    59.959896,
                    10.764015
                )
            ),
            toPlace ?: MyLocation(
                LatLng(
                    59.948121,
                    10.652734
                )
            ),
            true,
            null,
            transferLimit,
            transportModes,
            null
        )

    /**
     * Rebuilds only the top items, asking for the filter indicator, and keeps every other
     * displayed item in its current order.
     */
    fun refreshDisplayedJourneys() {
        val listItems = buildListItems(true)
        // Drops the old search buttons and the SolverCache items so that they are not duplicated
        // when the new top items are prepended.
        val newItems = view.items.filter { it !is SearchButtonsItem && it !is SolverCache }
        view.showItems(listItems + newItems)
    }

    /**
     * Loads and displays the journeys of the saved places.
     *
     * @param fromCurrentLocationOverride If true, the journey of every place is fetched again.
     * @param locationOverride Position to use instead of the last known location.
     */
    fun updateList(
        fromCurrentLocationOverride: Boolean = false,
        locationOverride: LatLng? = null
    ) {
        // Stored for this run so that isNearStart and onJourneysError can read it; the next call
        // overwrites it.
        fromCurrentLocation = fromCurrentLocationOverride
        refreshFilters()

        // The first branch fetches journeys from a position; the else branch only lists places
        // with error codes and never queries trips.
        if (AccessibilityAnnouncer.canUseLocation(view.context)) {
            launch(Dispatchers.IO) {
                try {
                    val isWidget = WidgetPreferences.isWidgetEnabled(view.context)
                    val dbFavorites = loadFavoritesFromDb()
                    // An override from startLocationUpdates takes priority; a null result keeps
                    // the previous lastLocation instead of clearing it.
                    val location = locationOverride ?: fetchLocation()
                    if (location != null) lastLocation = location

                    val builtItems = buildItems(dbFavorites, isWidget)
                    // Matches each stored place to the displayed item with the same dbId and
                    // reuses its earlier search. Without one, the place is marked isHere when it
                    // lies within 150 m of lastLocation.
                    val itemsFromDb = builtItems.map { item ->
                        val existingItem = view.items.firstOrNull {
                            (it as? MyPlaceItem)?.myPlace?.dbId == item.myPlace.dbId
                        }

                        val existingSearch = existingItem as? MyPlaceItem

                        val travelSearch = existingSearch?.travelSearch
                        if (existingSearch != null && travelSearch != null) {
                            item.copy(travelSearch = travelSearch)
                        } else if (lastLocation != null) {
                            val currentLocation = LatLng(lastLocation!!.latitude, lastLocation!!.longitude)
                            if (currentLocation.isWithinMeters(item.myPlace.place?.latLng)) {
                                item.copy(isHere = true)
                            } else item
                        } else item
                    }

                    val journeys = loadPlannedJourneys()

                    // A first display with cached searches appears before any network request; the
                    // second showItems call below replaces it.
                    withContext(Dispatchers.Main) {
                        if (builtItems.isEmpty()) {
                            view.showItems(buildListItems())
                        } else {
                            view.showItems(
                                buildListItems()
                                        + journeys
                                        + listOf(MyPlacesHeaderItem())
                                        + itemsFromDb
                            )
                        }
                    }

                    // Without any position, every place gets code 323 and no trip is requested.
                    val items = if (!lastLocation.isNotNull()) {
                        if (builtItems.isEmpty()) {
                            emptyList()
                        } else {
                            val hintItems = builtItems.map {
                                it.copy(error = RuterError(errorCode = 323))
                            }
                            listOf(MyPlacesHeaderItem()) + hintItems
                        }
                    } else {
                        val fromLocation = MyLocation(lastLocation!!)

                        if (builtItems.isEmpty()) {
                            emptyList()
                        } else {
                            when {
                                // When no place has coordinates, nothing is fetched; the header
                                // and items are ordered by MyPlacesComparator.
                                builtItems.hasOnlyPlacelessItems() ->
                                    (listOf(MyPlacesHeaderItem()) + builtItems).sortedWith(MyPlacesComparator())

                                else -> {
                                    // Trips are fetched one place at a time, since each fetch
                                    // suspends before the next starts; only places that have
                                    // coordinates and pass isNearStart are requested, and the rest
                                    // keep their reused search.
                                    val entries = itemsFromDb.map { myPlaceItem ->
                                        if (myPlaceItem.myPlace.place != null && myPlaceItem.isNearStart()) {
                                            val search =
                                                buildTravelSearch(myPlaceItem, fromLocation)

                                            // An origin less than 150 m from the destination marks
                                            // the place isHere and skips the request.
                                            if (search.fromPlace.latLng.isWithinMeters(search.toPlace.latLng)) {
                                                myPlaceItem.copy(isHere = true)
                                            } else {
                                                val tripPattern =
                                                    fetchTripPatterns(search, view.context)

                                                if (tripPattern.isNotNull()) {
                                                    myPlaceItem.copy(
                                                        travelSearch = buildTravelSearch(
                                                            myPlaceItem,
                                                            fromLocation
                                                        ).copy(
                                                            tripPattern = tripPattern
                                                        ),
                                                        isHere = false
                                                    )
                                                } else {
                                                    // Code 0 is set only when the fetch resumes without
                                                    // a pattern; an empty result instead throws and ends
                                                    // the whole run.
                                                    myPlaceItem.copy(error = RuterError(errorCode = 0), isHere = false)
                                                }
                                            }
                                        } else myPlaceItem
                                    }
                                    listOf(MyPlacesHeaderItem()) + entries
                                }
                            }
                        }
                    }

                    withContext(Dispatchers.Main) {
                        view.hideLoading()
                        view.showItems(buildListItems() + journeys + items)
                    }

                    // Don't set up a location observable or refresh if there are no favorites with positions
                    if (items.any { (it as? MyPlaceItem)?.myPlace?.place != null }) {
                        // Each successful run with located places resets the departure timer and
                        // restarts location updates.
                        items.scheduleNextUpdate()
                        startLocationUpdates()
                    }
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        view.hideLoading()
                        onJourneysError(throwable)
                    }
                }
            }
        } else {
            launch(Dispatchers.IO) {
                try {
                    val isWidget = WidgetPreferences.isWidgetEnabled(view.context)
                    val dbFavorites = loadFavoritesFromDb()

                    val items = when {
                        // With no stored places, no header is added either.
                        dbFavorites.isEmpty() -> {
                            emptyList()
                        }

                        // If location cannot be used even though permission is granted, every
                        // place gets code 323.
                        AccessibilityAnnouncer.isLocationPermissionGranted(view.context) -> {
                            listOf(
                                MyPlacesHeaderItem()
                            ) + buildItems(
                                dbFavorites,
                                isWidget
                            ).map {
                                it.copy(
                                    error = RuterError(errorCode = 323)
                                )
                            }
                        }

                        else -> {
                            // Without permission, code 1000 goes on every place only if at least
                            // one has coordinates, and the permission card is added only while the
                            // rationale applies and the card has not been dismissed.
                            listOf(
                                MyPlacesHeaderItem()
                            ) + buildItems(
                                dbFavorites,
                                isWidget
                            ).let { items ->
                                if (items.any { it.myPlace.place != null }) {
                                    items.map {
                                        it.copy(
                                            error = RuterError(errorCode = 1000)
                                        )
                                    } + if (view.activity.shouldShowLocationPermissionRationale && this@ValraFenPresenter.shouldShowPermissionCard())
                                        listOf(ListHeaderItem())
                                    else {
                                        emptyList()
                                    }
                                } else {
                                    items
                                }
                            }
                        }
                    }

                    // Planned journeys are loaded in this branch too, so they are shown without a
                    // position.
                    val journeys = loadPlannedJourneys()

                    withContext(Dispatchers.Main) {
                        view.hideLoading()
                        view.showItems(buildListItems() + journeys + items)
                    }
                } catch (throwable: Throwable) {
                    withContext(Dispatchers.Main) {
                        view.hideLoading()
                        onJourneysError(throwable)
                    }
                }
            }
        }
    }

    /** Reloads the page; [userTriggered] (a pull or a new filter) fetches every place's journey again. */
    fun refreshJourneys(userTriggered: Boolean = false) = updateList(userTriggered)

    fun onDestroy() {
        // Cancelling the job stops running launches at their next suspension point, so they do not
        // touch the view after destruction.
        coroutineContext.cancel()
        // clear rather than dispose leaves the container usable; the java.util.Timer is not part
        // of it and is stopped by stopTimers.
        disposables.clear()
    }

    /**
     * Pauses the departure timer and location updates; a later updateList with located places
     * starts both again.
     */
    fun stopTimers() {
        if (::timer.isInitialized) {
            timer.cancel()
            timer.purge()
        }

        locationDisposable?.dispose()
    }
}
