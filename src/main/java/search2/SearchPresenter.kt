/*
 * Drives a place-search screen: an empty query lists saved places, a current-location entry and
 * then either recent places or recent travels, a one-character query only shows loading, and
 * longer queries call the Entur place search centred on the device location or on a default
 * location. attachView must run before anything else, because it injects enturApi, db and
 * rxLocation and sets the view that nearly every method reads. Each search call disposes the
 * previous searchDisposable so an older result cannot overwrite a newer one, while every
 * subscription is also added to disposables for clearDisposables. The saved places loaded by
 * loadMyPlaces are kept in searchResults and used to mark matching search hits as saved.
 */
package search2

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import no.calvadex.reise.model.entur.MyPlace
import app.favorites.PlaceMapper
import app.format.Logger
import app.format.applyDefaultSchedulers
import app.format.applyDefaultSchedulersCompletable
import app.format.hasLocationPermissions
import app.format.markSavedPlaces
import app.location.settings.DefaultLocation
import app.myplace.adapter.MyPlaceUndefinedItem as MyPlaceItem
import app.recent.EmptyRecentItem
import app.recent.RecentItemType
import app.travel.parcel.PreviousTravelItem
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.patloew.rxlocation.RxLocation
import com.tbruyelle.rxpermissions2.RxPermissions
import errors.RuterError
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import logging.Loggable
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.entur.Area
import no.calvadex.reise.model.entur.SearchResponse
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import no.calvadex.reise.util.adapter.PlaceAdapter
import search.adapter.ListItem
import search.adapter.error.ErrorItem
import search.adapter.mylocation.MyLocationItem
import search.adapter.noresults.NoResultsItem
import search.place.PlaceItem
import tabs.TabsItem
import api.EnturClientApi as EnturApi
import presenter.SearchView

class SearchPresenter : Loggable {

    companion object {
        /**
         * Delay in milliseconds passed to debounce in both search paths.
         */
        const val DEBOUNCE_TIMEOUT = 300L
    }

    /**
     * Set by attachView; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: SearchView
    lateinit var enturApi: EnturApi
    lateinit var db: KKReiseDatabase
    lateinit var rxLocation: RxLocation

    private val disposables = CompositeDisposable()
    /**
     * Holds either the pending location check or the running search or recent-list load, whichever
     * was started last.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Saved places converted to MyPlace, written by loadMyPlaces; it stays empty until a recent or
     * travel list has been loaded at least once, so search hits are only marked after that.
     */
    private var searchResults = emptyList<MyPlace>()
    private var locationAvailable = false
    private var skipMyPlaces = false
    private var fromTravelPlanner = false

    // Caches the saved places so search results can be marked as saved
    private val loadMyPlaces: Completable = Maybe.defer { db.favoriteDeparturesDao.observeAll() }
        .map { myPlaces -> searchResults = myPlaces.map { PlaceMapper.toMyPlace(it) } }
        .ignoreElement()

    /**
     * Recent places, newest first, preceded by the tab header. The defer wrappers matter because
     * this property is initialised at construction, before injection has set db, so the database
     * is only touched when someone subscribes.
     */
    private val defaultSearchSource: Observable<ListItem> = loadMyPlaces.andThen(
        Observable.defer {
            // Entries without a recentPlace timestamp sort last, and entries with no first place
            // are dropped before mapping to a Place.
            db.myPlaceDao.getRecentPlaces()
                .flattenAsObservable { recentPlaces -> recentPlaces.sortedByDescending { it.recentPlace?.timeStamp } }
                .filter { it.places?.firstOrNull() != null }
                .map { it.places?.firstOrNull()?.let { place -> PlaceMapper.toPlace(place) } }
        }
    )
        .observeOn(Schedulers.io())
        .map<ListItem> { PlaceItem(it, PlaceAdapter.PlacesType.RECENT) }
        .toList()
        .flattenAsObservable {
            // The tab header is always the first item; with no recent places it is followed by a
            // single empty-state item instead of an empty list.
            if (it.isEmpty()) {
                listOf<ListItem>(TabsItem(loadSavedTabPosition())) + EmptyRecentItem(RecentItemType.RECENT_PLACES)
            } else {
                listOf<ListItem>(TabsItem(loadSavedTabPosition())) + it
            }
        }

    /**
     * Same shape as defaultSearchSource, but lists previous travels and its empty-state item uses
     * the recent-travels type.
     */
    private val travelPlannerSource: Observable<ListItem> = loadMyPlaces.andThen(
        Observable.defer {
            db.previousTravelDao.observeAll()
                .flattenAsObservable {
                    // Only the four newest travels are kept
                    if (it.size > 4) {
                        // Starts a background deletion of all but the four newest travels; the
                        // list emitted here is already cut by take(4) and does not wait for that
                        // deletion.
                        ClearOldPlacesTask(db).execute()
                    }
                    it.take(4)
                }
        }
            .flatMap {
                // Each travel becomes one item built from the first from-place and first to-place;
                // an empty list passes null to PlaceMapper.toPlace.
                Observable.just<ListItem>(
                    PreviousTravelItem(
                        PlaceMapper.toPlace(it.fromPlaces.firstOrNull()),
                        PlaceMapper.toPlace(it.toPlaces.firstOrNull())
                    )
                )
            }
            .toList()
            .flattenAsObservable {
                if (it.isEmpty()) {
                    listOf<ListItem>(TabsItem(loadSavedTabPosition())) + EmptyRecentItem(RecentItemType.RECENT_TRAVELS)
                } else {
                    listOf<ListItem>(TabsItem(loadSavedTabPosition())) + it
                }
            }
    )

    fun setLocationAvailable(value: Boolean) {
        locationAvailable = value
    }

    fun setFromTravelPlanner(value: Boolean) {
        fromTravelPlanner = value
    }

    fun setSkipMyPlaces(value: Boolean) {
        skipMyPlaces = value
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Injection happens here rather than in the constructor, so enturApi, db and rxLocation are
     * only usable after this call.
     */
    fun attachView(view: SearchView) {
        MainApplication.component.inject(this)
        this.view = view
    }

    /**
     * The empty search runs only after the save completes, because search reads the tab position
     * back from the same preferences to choose between recent places and recent travels.
     */
    fun onTabSelected(position: Int, rxPermissions: RxPermissions) {
        Completable.fromAction { saveTabPosition(position) }
            .applyDefaultSchedulersCompletable()
            .subscribe(
                { search("", rxPermissions) },
                { Logger.log(loggerTag, "Failed setting tab position preference $it") }
            )
            .addTo(disposables)
    }

    fun search(query: String, rxPermissions: RxPermissions) {
        searchDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }

        // Query length picks the path: "" lists recents, "O" only shows loading, "Os" and longer
        // call the API.
        if (query.length >= 2) {
            view.showLoading()
            if (rxPermissions.hasLocationPermissions()) {
                // Both outcomes lead to a search: location unavailable or an error in the check
                // falls back to the default location.
                val locationCheck = rxLocation.location().isLocationAvailable()
                    .subscribe(
                        { locationIsAvailable ->
                            if (locationIsAvailable) {
                                searchWithLocation(query)
                            } else {
                                searchWithoutLocation(query)
                            }
                        },
                        {
                            Logger.log(loggerTag, "$it")
                            searchWithoutLocation(query)
                        }
                    )
                    .addTo(disposables)
                // A check that answered at once has already put its search in searchDisposable.
                if (!locationCheck.isDisposed) searchDisposable = locationCheck
            } else {
                // Without location permission the location services are not queried at all.
                searchWithoutLocation(query)
            }
        } else if (query.isNotEmpty()) {
            // Query too short to search, show loading state
            view.showLoading()
        } else {
            // Empty search, show recent places
            view.showRecent()

            // Only the travel planner with a saved tab other than 0 shows recent travels; every
            // other case shows recent places. The concat order puts saved places and the location
            // entry above the tab header.
            val items = if (fromTravelPlanner) {
                if (loadSavedTabPosition() == 0) {
                    Observable.concat(myPlacesSource(), myLocationSource(), defaultSearchSource)
                } else {
                    Observable.concat(myPlacesSource(), myLocationSource(), travelPlannerSource)
                }
            } else {
                Observable.concat(myPlacesSource(), myLocationSource(), defaultSearchSource)
            }

            // toList collects all three sources into one list, so the view receives a single
            // update.
            searchDisposable = items.toList()
                .applyDefaultSchedulers()
                .subscribe(
                    { view.setSearchResults(it) },
                    { Logger.log(loggerTag, "Failed fetching recent places $it") }
                )
                .addTo(disposables)
        }
    }

    /**
     * Both search paths pass the counties as one string: joinToString yields "x, y" and removing
     * spaces yields "x,y"; coordinates go as decimal strings.
     */
    @SuppressLint("MissingPermission")
    private fun searchWithoutLocation(query: String) {
        // Without a known location, search around the default location within the configured counties
        subscribeSearch(
            Observable.just(query)
                .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                .switchMap { searchInput ->
                    enturApi.searchPlaces(
                        searchInput,
                        buildCountyItems().joinToString().replace(" ", "", true),
                        DefaultLocation.get().latitude.toString(),
                        DefaultLocation.get().longitude.toString()
                    ) as Observable<SearchResponse>
                }
        )
    }

    /**
     * lastLocation is a Maybe, so with no last known location no request is made, the stream is
     * empty and subscribeSearch shows the no-results item.
     */
    @SuppressLint("MissingPermission")
    private fun searchWithLocation(query: String) {
        // Search around the last known location
        subscribeSearch(
            rxLocation.location().lastLocation()
                .observeOn(Schedulers.io())
                .flatMapObservable { location ->
                    Observable.just(query)
                        .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                        .switchMap { searchInput ->
                            enturApi.searchPlaces(
                                searchInput,
                                buildCountyItems().joinToString().replace(" ", "", true),
                                location.latitude.toString(),
                                location.longitude.toString()
                            ) as Observable<SearchResponse>
                        }
                }
        )
    }

    /**
     * Turns API responses into list items, removes duplicates, substitutes a no-results item when
     * nothing remains, marks saved places and posts the list; it replaces searchDisposable with
     * the new subscription.
     */
    private fun subscribeSearch(search: Observable<SearchResponse>) {
        searchDisposable = Observable.defer {
            search.map { searchResponse ->
                // Leave out city districts, stop place groups and locality parts
                searchResponse.features.filter { place ->
                    val category = (place as? Area)?.category
                    // Only Area features have a category and are matched by substring; every other
                    // feature type is always kept.
                    !(category?.contains("bydel") == true ||
                        category?.contains("GroupOfStopPlaces") == true ||
                        category?.contains("tettsteddel") == true)
                }
            }
                .flatMapIterable { item -> item }
                .map<ListItem> {
                    // Second and third icons exist only for StopPlace features and are null for
                    // others.
                    PlaceItem(
                        it.name,
                        it.locality,
                        0L,
                        it,
                        it.icon,
                        (it as? StopPlace)?.secondaryIcon,
                        (it as? StopPlace)?.thirdIcon,
                        PlaceAdapter.PlacesType.SEARCH
                    )
                }
        }
            .distinct()
            .switchIfEmpty(Observable.defer {
                // The text is read only when the stream turns out empty.
                val text = view.getContext().getString(R.string.no_search_results_body_all_counties)
                Observable.just<ListItem>(NoResultsItem(text))
            })
            .toList()
            .map { it.markSavedPlaces(searchResults, PlaceAdapter.PlacesType.SEARCH) }
            .applyDefaultSchedulers()
            .subscribe(
                { view.setSearchResults(it) },
                {
                    // Network-type failures (ApolloNetworkException, UnknownHostException) map to
                    // error code 101 and any other failure to 220; the view then gets a list
                    // holding only the error item.
                    Logger.log(loggerTag, "Failed fetching search results $it")
                    // Network failures get their own error code
                    val error = ErrorItem(RuterError(if (it is ApolloNetworkException || it is UnknownHostException) 101 else 220))
                    view.setSearchResults(listOf(error))
                }
            )
            .addTo(disposables)
    }

    /**
     * Emits one item only when setLocationAvailable(true) was called, otherwise nothing.
     */
    private fun myLocationSource(): Observable<ListItem> {
        return if (locationAvailable) {
            Observable.just<ListItem>(MyLocationItem())
        } else {
            Observable.empty()
        }
    }

    /**
     * Called when search builds its list, so the database query is created at that time; only
     * saved entries whose myPlace has a null placeId are listed.
     */
    private fun myPlacesSource(): Observable<ListItem> {
        return if (skipMyPlaces) {
            Observable.empty()
        } else {
            db.favoriteDeparturesDao.observeAll()
                .flattenAsObservable { myPlaces -> myPlaces.filter { it.myPlace?.placeId == null } }
                .map<ListItem> { MyPlaceItem(PlaceMapper.toMyPlace(it)) }
        }
    }

    /**
     * Returns 0 when no position has been saved yet, which selects the recent-places list.
     */
    private fun loadSavedTabPosition(): Int {
        return view.getContext().getSharedPreferences("searchPrefs", Context.MODE_PRIVATE).getInt("tabPosition", 0)
    }

    private fun saveTabPosition(position: Int) {
        view.getContext().getSharedPreferences("searchPrefs", Context.MODE_PRIVATE).edit().putInt("tabPosition", position).apply()
    }

    /**
     * Reads the county number array from resources on every call.
     */
    private fun buildCountyItems(): ArrayList<String> {
        val items = ArrayList<String>()
        items.addAll(view.getContext().resources.getStringArray(R.array.countyNumbers))
        return items
    }

    /**
     * Sorts all previous travels newest first and deletes every one after the fourth; it is only
     * started when more than four exist, so the sublist is never empty, and it always returns
     * true.
     */
    private class ClearOldPlacesTask(private val db: KKReiseDatabase) : AsyncTask<Void, Void, Boolean>() {
        override fun doInBackground(vararg params: Void?): Boolean {
            val places = db.previousTravelDao.getAll().sortedByDescending { it.timeStamp }

            for (i in places.subList(4, places.size)) {
                db.previousTravelDao.delete(i)
            }

            return true
        }
    }
}
