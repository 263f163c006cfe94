/*
 * Backs the travel results screen: it queries trips through Apollo, fetches walking and cycling
 * alternatives, resolves the device location and publishes adapter rows through LiveData.
 * Coroutines in viewModelScope wait on RxJava singles and Play Services callbacks through
 * suspendCancellableCoroutine, and each Rx query subscription goes into one CompositeDisposable
 * that clearDisposables empties. The fetch*Of wrappers catch every throwable, store it in error
 * and return null or an empty list. handleError turns a throwable into an ErrorItem appended to
 * freshly built header rows. The top-level classes are small callbacks that resume a continuation
 * with a value, null or a failure, and SearchLocationUpdate puts a my-location place into the
 * search before rows are shown.
 */
package app.travel

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.format.SchedulerExtensionsKt.applyDefaultSchedulersSingle
import app.format.DateFormatsKt.formatDayAndTime
import app.format.StringExtensionsKt.htmlToText
import app.format.Logger
import app.format.ExtensionsKt.nullIfEmpty
import app.model.CoordinatesInput
import app.model.InputBanned
import app.model.Location2
import app.model.Modes
import app.model.StreetMode
import app.model.TransportModes
import app.model.TransportSubmode
import app.stops.samefrom.SameFromPlaceItem
import app.travel.item.TravelProposalItem
import bike.TripPatternResult as SolverCache
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.rx2.rxSingle
import app.travel.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import logging.Loggable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.graphql.SingleModeTripQuery
import no.calvadex.reise.graphql.TripsQuery
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.TransportationType
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.persistence.Favorites
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import no.calvadex.reise.travel.NoLocationAvailableException
import org.joda.time.DateTime
import search.header.SearchHeaderItem
import search.SearchButtonsItem
import search.walk.WalkTripPattern as WalkTripItem
// The result rows (search buttons, time picker, trips, walk and bike, errors) share no type but Any
import kotlin.Any as AdapterItem
import kotlin.Any
import belvino.TravelPreferences
import travel.timepicker.TimePickerItem
import travel.walkandbike.WalkAndBikeItem
import ui.travel.error.ErrorItem
import errors.RuterError
import filter.FilterIndicator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import app.format.TransportUtilsKt.isNotNull
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.TripPattern
import search.walk.WalkTripPattern

/**
 * Holds the screen state in LiveData and runs all queries. The lateinit fields below are filled by
 * the injection in init, so they are set before any query runs.
 */
class TravelResultsViewModel(application: Application) : AndroidViewModel(application), Loggable {
    /**
     * Runs every GraphQL query in this class.
     */
    @Inject lateinit var apollo: ApolloClient
    @Inject lateinit var db: KKReiseDatabase

    /**
     * Last failure caught by fetchCycleTripsOf, fetchTripsOf or fetchWalkTripsOf. The next failure
     * overwrites it, and nothing here resets it.
     */
    var error: Throwable? = null
    /**
     * Read only by handleError, where it picks between the two codes for a SecurityException.
     */
    var retryable: Boolean = true
    val favorites = Favorites.getInstance()
    private val disposables = CompositeDisposable()

    /**
     * Rows for the list: search buttons, time picker and optional filter banner, then any trip or
     * error rows. Views observe it as resultItems.
     */
    val results = MutableLiveData<List<AdapterItem?>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Filled only by loadTrips, with the rows that TripsResultBuilder builds.
     */
    private val searchResults = MutableLiveData<List<AdapterItem?>>()

    val resultItems: LiveData<List<AdapterItem?>>
        get() = results

    val isLoading: LiveData<Boolean>
        get() = loading

    val tripResults: LiveData<List<AdapterItem?>>
        get() = searchResults

    init {
        MainApplication.component.inject(this)
    }

    /**
     * Returns null instead of throwing, so a failed cycle query just leaves no bike row; the cause
     * stays in error.
     */
    suspend fun fetchCycleTripsOf(search: TravelSearch): SolverCache? =
            try {
                queryCycleTrips(search)
            } catch (error: Throwable) {
                this.error = error
                null
            }

    /**
     * Bridges the Rx query to a suspend call. The mapped trip patterns are gathered into one list
     * and handed to TripPatternCallback, and errors go to FailureCallback; both are given cont.
     */
    private suspend fun queryCycleTrips(search: TravelSearch) = suspendCancellableCoroutine<SolverCache> { cont ->
        val trips = apollo.query(buildCycleQuery(search))
            .rxSingle()
            .toObservable()
            .flatMapIterable(SingleModeTripsMapper::invoke)
            .toList()

        // Kept in disposables so clearDisposables stops a query still in flight.
        val disposable = applyDefaultSchedulersSingle(trips).subscribe(TripPatternCallback(cont)::invoke, FailureCallback(cont)::invoke)
        disposables.add(disposable)
    }

    private suspend fun fetchTrips(search: TravelSearch, numTripPatterns: Int?): List<AdapterItem?>  {
        // Fixed once before the query, so every proposal built from the response shares the same
        // reference time even when searchTime is null.
        val searchTime = search.searchTime ?: DateTime.now()

        return suspendCancellableCoroutine { cont ->
            val trips = apollo.query(getTripsQuery(search, numTripPatterns, getApplication()))
                .rxSingle()
                .toObservable()
                .flatMapIterable {
                        response ->
                        val proposalBuilder = TripsResultBuilder(
                            search,
                            this,
                            searchTime
                        )
                        // One builder per response turns it into the adapter rows that make up the
                        // resumed list.
                        proposalBuilder(response)
                }
                .toList()

            // The whole list resumes the coroutine. A query error resumes it with that exception,
            // which fetchTripsOf catches.
            val disposable = applyDefaultSchedulersSingle(trips).subscribe(cont::resume, cont::resumeWithException)
            disposables.add(disposable)
        }
    }

    /**
     * A failure yields an empty list instead of an exception, with the cause kept in error.
     */
    suspend fun fetchTripsOf(search: TravelSearch, numTripPatterns: Int? = 5): List<AdapterItem?> =
            try {
                fetchTrips(search, numTripPatterns)
            } catch (error: Throwable) {
                this.error = error
                emptyList()
            }

    /**
     * Resolves to one walk trip: TripPatternCallback2 wraps the first pattern. An empty result or
     * a query error resumes with an exception.
     */
    private suspend fun queryWalkTrips(search: TravelSearch) = suspendCancellableCoroutine<WalkTripItem?> { cont ->
        val walkTrip = apollo.query(buildWalkQuery(search))
            .rxSingle()
            .toObservable()
            .flatMapIterable(SingleModeTripsMapper::invoke)
            .toList()

        val disposable = applyDefaultSchedulersSingle(walkTrip).subscribe(TripPatternCallback2(cont)::invoke, cont::resumeWithException)
        disposables.add(disposable)
    }

    /**
     * Both an empty result and a failed query end here as null, with error holding the cause.
     */
    suspend fun fetchWalkTripsOf(search: TravelSearch): WalkTripItem? =
            try {
                queryWalkTrips(search)
            } catch (error: Throwable) {
                this.error = error
                null
            }

    /**
     * Bicycle in all three street-mode slots and an empty transit list ask for a cycling-only
     * trip, and numTripPatterns 1 asks for a single pattern. arriveBy is the negation of isAfter,
     * so a departure search sends false.
     */
    private fun buildCycleQuery(search: TravelSearch) = SingleModeTripQuery(
            from = toEnturPlace(search.fromPlace),
            to = toEnturPlace(search.toPlace),
            dateTime = (search.searchTime ?: DateTime.now()).toString(),
            arriveBy = !search.isAfter,
            modes = Optional.present(Modes(
                Optional.present(StreetMode.bicycle),
                Optional.present(StreetMode.bicycle),
                Optional.present(StreetMode.bicycle),
                Optional.present(emptyList<TransportModes>())
            )),
            numTripPatterns = Optional.present(1)
    )

    /**
     * Same shape as buildCycleQuery but on foot, and it adds the stored walk speed and reluctance
     * so the walking trip follows the user's settings.
     */
    private fun buildWalkQuery(search: TravelSearch): SingleModeTripQuery {
        val walkSpeed = TravelPreferences.getWalkSpeedValue(getApplication())
        val walkReluctance = TravelPreferences.getWalkReluctanceFactor(getApplication())

        return SingleModeTripQuery(
            from = toEnturPlace(search.fromPlace),
            to = toEnturPlace(search.toPlace),
            dateTime = (search.searchTime ?: DateTime.now()).toString(),
            arriveBy = !search.isAfter,
            modes = Optional.present(Modes(
                Optional.present(StreetMode.foot),
                Optional.present(StreetMode.foot),
                Optional.present(StreetMode.foot),
                Optional.present(emptyList<TransportModes>())
            )),
            numTripPatterns = Optional.present(1),
            walkSpeed = Optional.present(walkSpeed),
            walkReluctance = Optional.present(walkReluctance)
        )
    }

    /**
     * Asks the fused provider for a single update and resumes with the result's last location once
     * it arrives on the main looper. No timeout applies here, so the caller waits until an update
     * comes.
     */
    suspend fun requestLocationOf(context: Context) = suspendCancellableCoroutine<Location?> { cont ->
        LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(
            LocationRequest().setNumUpdates(1).setInterval(1000L),
            object : com.google.android.gms.location.LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    cont.resume(result.lastLocation)
                }
            },
            Looper.getMainLooper()
        )
    }

    suspend fun getLastLocationOf(context: Context) = suspendCancellableCoroutine<Location?> { cont ->
        // Without location permission the result is null, and the lookup below does not run
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            cont.resume(null)
            return@suspendCancellableCoroutine
        }
        // Resumes with the provider's last known location, which may itself be null. A cancelled
        // task cancels the coroutine, and a failure is rethrown in the caller.
        LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener(cont::resume)
            .addOnCanceledListener { cont.cancel() }
            .addOnFailureListener { cont.resumeWithException(it) }
    }

    fun showSearchResults(travelSearch: TravelSearch) {
        // Header rows with the map button and filter banner, followed by a SameFromPlaceItem at
        // the end.
        results.value = buildResultItems(travelSearch, true, true) + SameFromPlaceItem()
    }


    /**
     * The title uses the departure string when isAfter is true and the arrival string otherwise.
     * It is filled with the formatted searchTime, or with the travel_time_now text when searchTime
     * is null or formatting gives null. listOfNotNull drops the banner row when
     * showTransportChanged is false or buildFilterIndicator returns null.
     */
    fun buildResultItems(search: TravelSearch, showMap: Boolean = false, showTransportChanged: Boolean = true): List<AdapterItem?> {
        val timePickerTitle = getApplication<Application>().getString(when (search.isAfter) {
            true -> R.string.travel_time_departure
            false -> R.string.travel_time_arrival
        }, search.searchTime?.let { formatDayAndTime(it, getApplication()) ?: getApplication<Application>().getString(R.string.travel_time_now) } ?: getApplication<Application>().getString(
            R.string.travel_time_now
        ))

        val bannerMessage = if (showTransportChanged) {
            buildFilterIndicator(getApplication(), search)
        } else null

        return listOfNotNull(
            SearchButtonsItem(search.fromPlace, search.toPlace, showMap),
            TimePickerItem(timePickerTitle),
            bannerMessage
        )
    }

    /**
     * Sums the distance of every leg and compares the total with 6000. For example, legs of 2500
     * and 3000 give 5500, so the result is true; a null trip gives false.
     */
    private fun isWithinWalkingDistance(c: WalkTripItem?): Boolean {
        return c?.let { c -> c.tripPattern.legs.map { it.distance }.reduce { acc, distance -> acc + distance } <= 6000 } ?: false
    }

    /**
     * No walk gives just the bike row, if there is one. A walk within the limit plus a bike gives
     * one combined WalkAndBikeItem, and a longer walk gives only the bike row, or nothing without
     * one. A short walk alone gives the walk row. E.g. a 4000 walk with a bike yields the combined
     * row, and a 7000 walk with a bike yields only the bike row.
     */
    fun buildJourneyItemsOf(walk: WalkTripItem?, bike: SolverCache?): List<AdapterItem> {
        if (walk == null) return listOfNotNull(bike)

        if (bike != null && isWithinWalkingDistance(walk)) {
            return listOfNotNull(
                WalkAndBikeItem(walk, bike)
            )
        }

        if (!isWithinWalkingDistance(walk)) {
            return listOfNotNull(bike)
        }

        return listOfNotNull(walk)
    }

    /**
     * The constructor slot named cycle receives transportModesChanged and the slot named walk
     * receives isMapUpdate. invokeOn passes them back in the order showAdapterItems expects, so
     * both sides must change together.
     */
    fun fetchAndCombine(travelSearch: TravelSearch, context: Context, isMapUpdate: Boolean, adapterItems: List<AdapterItem?>, transportModesChanged: Boolean) {
        viewModelScope.launch {
            SearchLocationUpdate(
                travelSearch,
                this@TravelResultsViewModel,
                transportModesChanged,
                isMapUpdate,
                adapterItems,
                context
            )
            .invokeOn(this)
        }
    }

    /**
     * The query runs on the IO dispatcher, and the results come back into viewModelScope, so
     * loading and searchResults are set on the main thread.
     */
    private fun loadTrips(search: TravelSearch, numTripPatterns: Int) {
        viewModelScope.launch {
            try {
                val trips = withContext(Dispatchers.IO) { fetchTripsOf(search, numTripPatterns) }
                loading.value = false
                searchResults.value = trips
            } catch (error: Throwable) {
                handleError(error, search)
            }
        }
    }

    /**
     * True only when exactly one TravelProposalItem exists, it is the last row and all its legs
     * are FootLeg. E.g. rows [buttons, proposal with two foot legs] give true, while a trailing
     * error row gives false.
     */
    fun isWalkOnlyOf(list: List<AdapterItem?>): Boolean {
        if (list.isEmpty()) return false

        val tripsCount = list.count { it is TravelProposalItem }
        val trip = (list.last() as? TravelProposalItem)?.legs ?: return false
        return tripsCount == 1 && trip.all {it is FootLeg }
    }

    /**
     * The preferences are read on the calling thread, and LoadTripsCoroutine then runs on the IO
     * dispatcher with them.
     */
    private fun loadExtras(search: TravelSearch) {
        val bikeIsEnabled = TravelPreferences.isBikeEnabled(getApplication())
        val walkIsEnabled = TravelPreferences.isWalkEnabled(getApplication())

        viewModelScope.launch(Dispatchers.IO) { LoadTripsCoroutine(bikeIsEnabled, walkIsEnabled, this@TravelResultsViewModel, search).load() }
    }

    /**
     * Sets loading before launching. loadTrips returns at once, so this catch sees only failures
     * raised while launching, and query errors are handled inside loadTrips.
     */
    fun loadTravels(search: TravelSearch, numTripPatterns: Int = 3) {
        loading.value = true

        try {
            loadTrips(search, numTripPatterns)
        } catch (error: Throwable) {
            Logger.log(loggerTag, "Failed fetching travels $error")
            loading.value = false
            handleError(error, search)
        }
    }

    /**
     * Keeps only trip-type rows from adapterItems. A map update shows fresh header rows followed
     * by those rows; when no rows are kept, the header rows alone replace results; otherwise
     * results stay as they are. The banner is requested only when transportModesChanged is false,
     * and loadExtras runs in every case that does not throw.
     */
    fun showAdapterItems(search: TravelSearch, isMapUpdate: Boolean, transportModesChanged: Boolean, adapterItems: List<AdapterItem?>) {
        loading.value = true
        try {
            val filterItem = adapterItems.filter { item ->
                when (item) {
                    is TravelProposalItem -> true
                    is SearchHeaderItem -> true
                    is SolverCache -> true
                    is WalkTripItem -> true
                    is WalkAndBikeItem -> true
                    else -> false
                }
            }

            if (isMapUpdate) {
                results.value = buildResultItems(search, isMapUpdate, !transportModesChanged) + filterItem
            } else if (filterItem.isEmpty()) {
                results.value = buildResultItems(search, isMapUpdate, !transportModesChanged)
            }

            loadExtras(search)
        } catch (error: Throwable) {
            Logger.log(loggerTag, "Failed fetching travels $error")
            handleError(error, search)
        }
    }

    fun clearDisposables() {
        // clear disposes every query subscription added so far and keeps the container usable for
        // later ones.
        disposables.clear()
    }

    /**
     * Rebuilds only the header rows and drops any trip rows. Unlike showAdapterItems, the banner
     * appears here when transportModesChanged is true, and a null from formatDayAndTime also falls
     * back to the travel_time_now text.
     */
    fun updateResults(search: TravelSearch, isMapUpdate: Boolean, transportModesChanged: Boolean) {
        val timePickerTitle = getApplication<Application>().getString(when (search.isAfter) {
            true -> R.string.travel_time_departure
            false -> R.string.travel_time_arrival
        }, search.searchTime?.let { formatDayAndTime(it, getApplication()) } ?: getApplication<Application>().getString(R.string.travel_time_now))

        val bannerMessage = if (transportModesChanged) buildFilterIndicator(getApplication(), search) else null

        results.value = listOfNotNull(
                SearchButtonsItem(search.fromPlace, search.toPlace, isMapUpdate),
                TimePickerItem(timePickerTitle),
                bannerMessage
        )
    }

    /**
     * Clears loading and replaces results with default header rows plus one ErrorItem carrying a
     * numeric code chosen by the throwable's type. A SecurityException gets one of two codes
     * depending on retryable. Any other type gets 0, including the NoSuchElementException that
     * SearchLocationUpdate raises.
     */
    fun handleError(throwable: Throwable, search: TravelSearch) {
        loading.value = false

        val code = when (throwable) {
            is ApolloNetworkException -> 101
            is NoLocationAvailableException -> 323
            is SecurityException -> if (retryable) 1001 else 1002
            else -> 0
        }

        val travelResultsItems = buildResultItems(search)

        results.value = travelResultsItems + ErrorItem(RuterError(code))
    }

    companion object : Loggable {
        private val TAG: String = TravelResultsViewModel::class.java.simpleName

        override val loggerTag: String
            get() = TAG

        /**
         * Counts as a filter when the number of selected types differs from the number of
         * TransportationType values whose isTransportMode holds. E.g. with seven such values and
         * five selected, the result is true.
         */
        private fun hasTransportFilter(search: TravelSearch): Boolean {
            return search.transportTypes.size != TransportationType.values().count {
                it.isTransportMode
            }
        }

        /**
         * Null and 0 both mean no extra time.
         */
        private fun hasExtraTime(search: TravelSearch): Boolean {
            return search.extraTime != null && search.extraTime != 0
        }

        /**
         * Builds the banner from three independent parts and returns null when none applies.
         * Walking counts as changed unless speed is 17 and reluctance is 1. The shown speed is
         * (stored + 30) / 10, so a stored 20 reads 5.0. Reluctance 0 picks the less text, 1 the
         * standard text, and any other value the alot text.
         */
        fun buildFilterIndicator(context: Context, search: TravelSearch): FilterIndicator? {
            var walkText: CharSequence? = null
            var extraText: CharSequence? = null

            var walkSpeed = TravelPreferences.getWalkSpeed(context)
            val walkReluctance = TravelPreferences.getWalkReluctance(context)
            val walkChanged = !(walkSpeed == 17 && walkReluctance == 1)

            if (walkChanged) {
                walkSpeed += 30

                val walkReluctanceMsg = when (walkReluctance) {
                    0 -> context.getString(R.string.less_non_capitalized)
                    1 -> context.getString(R.string.standard_non_capitalized)
                    else -> context.getString(R.string.alot_non_capitalized)
                }

                walkText = htmlToText(context.getString(
                    R.string.filter_indicator_walk_text,
                    (walkSpeed / 10.0).toString(),
                    walkReluctanceMsg
                ))
            }

            // The count is passed only when a transport filter is active; otherwise it is null.
            val transportCount = if (hasTransportFilter(search)) {
                search.transportTypes.size
            } else null

            if (hasExtraTime(search)) {
                extraText = htmlToText(context.getString(R.string.extra_time_indicator, search.extraTime))
            }

            if (hasTransportFilter(search) || hasExtraTime(search) || walkChanged) {
                return FilterIndicator(transportCount, walkText, extraText)
            }

            return null
        }

        /**
         * Turns the selected transport types into transit modes plus an optional banned-authority
         * list, then builds the query with foot street modes and the stored walk settings.
         */
        fun getTripsQuery(search: TravelSearch, numTripPatterns: Int?, context: Context): TripsQuery {
            // A null count falls back to 5 patterns.
            val numRealTripPatterns = numTripPatterns ?: 5

            val authorities = arrayListOf<String>()
            val modes = arrayListOf<TransportModes>()

            for (transport in search.transportTypes) {
                val mode = when (transport) {
                    // TRAIN alone adds rail and bans the fixed authority id. When AIRPORT_TRAIN is
                    // also selected, TRAIN adds nothing here and the AIRPORT_TRAIN branch adds
                    // plain rail, so {TRAIN, AIRPORT_TRAIN} yields one rail mode and no ban.
                    TransportationType.TRAIN -> if (!search.transportTypes.contains(TransportationType.AIRPORT_TRAIN)) {
                        authorities += "FLT:Authority:FLT"
                        TransportModes(Optional.present(TransportMode.rail))
                    } else {
                        null
                    }
                    // AIRPORT_TRAIN together with TRAIN gives unrestricted rail; alone, it narrows
                    // rail to the airportLinkRail submode.
                    TransportationType.AIRPORT_TRAIN -> if (search.transportTypes.contains(TransportationType.TRAIN)) {
                        TransportModes(Optional.present(TransportMode.rail))
                    } else {
                        TransportModes(
                            transportMode = Optional.present(TransportMode.rail),
                            transportSubModes = Optional.present(listOf(TransportSubmode.airportLinkRail))
                        )
                    }
                    else -> TransportModes(Optional.present(transport.toEnturTransportMode()))
                }
                if (mode != null) {
                    modes += mode
                }
            }

            val walkSpeed = TravelPreferences.getWalkSpeedValue(context)
            val walkReluctance = TravelPreferences.getWalkReluctanceFactor(context)
            // Extra time is multiplied by 60 for minimumTransferTime, so 5 becomes 300 and null
            // becomes 0. The banned input is present only when nullIfEmpty yields non-null for the
            // authority list.
            return TripsQuery(
                toEnturPlace(search.fromPlace),
                toEnturPlace(search.toPlace),
                (search.searchTime ?: DateTime.now()).toString(),
                arriveBy = !search.isAfter,
                modes = Optional.present(Modes(
                    Optional.present(StreetMode.foot),
                    Optional.present(StreetMode.foot),
                    Optional.present(StreetMode.foot),
                    Optional.present(modes)
                )),
                minimumTransferTime = Optional.present(((search.extraTime ?: 0) * 60)),
                banned = if (nullIfEmpty(authorities) != null) {
                    Optional.present(InputBanned(authorities = Optional.present(authorities)))
                } else Optional.absent(),
                numTripPatterns = Optional.present(numRealTripPatterns),
                walkSpeed = Optional.present(walkSpeed),
                walkReluctance = Optional.present(walkReluctance)
            )
        }

        /**
         * Sends the place's name, id and coordinates together.
         */
        private fun toEnturPlace(place: Place): Location2 {
            return Location2(
                Optional.present(place.name), Optional.present(place.id), Optional.present(CoordinatesInput(
                    place.latLng.latitude,
                    place.latLng.longitude
                )),
            )
        }
    }

}

/**
 * Resumes with the first location in the result, or with null when the result holds none.
 */
class LocationResultCallback(private val continuation: CancellableContinuation<Any?>) : com.google.android.gms.location.LocationCallback() {
  override fun onLocationResult(locationResult: LocationResult) {
    val location = locationResult.locations.firstOrNull()
    continuation.resumeWith(Result.success(location))
  }
}

/**
 * Treats a cancelled task as no location: it resumes with null instead of cancelling the
 * coroutine.
 */
private class CancelCallback(private val continuation: CancellableContinuation<Any?>) : OnCanceledListener {
  override fun onCanceled() {
    continuation.resumeWith(Result.success(null))
  }
}

/**
 * The exception itself is dropped.
 */
private class FailureCallback2(private val continuation: CancellableContinuation<Any?>) : OnFailureListener {
  override fun onFailure(e: Exception) {
    // A failed lookup resumes without a location
    continuation.resumeWith(Result.success(null))
  }
}

/**
 * Resumes with the given location when isNotNull holds and with null otherwise, so the coroutine
 * always resumes normally.
 */
class LocationCallback(private val continuation: CancellableContinuation<Location?>) : (Location?) -> Unit {
  override fun invoke(location: Location?) {
    if (isNotNull(location)) {
      continuation.resumeWith(Result.success(location))
    } else {
      continuation.resumeWith(Result.success(null))
    }
  }
}

/**
 * An empty list resumes with a plain Exception, which fetchWalkTripsOf turns into null. Otherwise
 * the first pattern is wrapped as a WalkTripPattern.
 */
class TripPatternCallback2(private val continuation: CancellableContinuation<WalkTripPattern?>) : (List<TripPattern>) -> Unit {
  override fun invoke(tripPatterns: List<TripPattern>) {
    val tripPattern = tripPatterns.firstOrNull()

    if (tripPattern == null) {
      continuation.resumeWith(Result.failure(Exception()))
    } else {
      continuation.resumeWith(Result.success(WalkTripPattern(tripPattern)))
    }
  }
}

/**
 * Yields null when the response has no data, trip or tripPatterns; otherwise it wraps each pattern
 * in TripPattern.
 */
class TripPatternMapper : (ApolloResponse<SingleModeTripQuery.Data>) -> List<TripPattern>? {
  override fun invoke(response: ApolloResponse<SingleModeTripQuery.Data>): List<TripPattern>? {
    return response.data?.trip?.tripPatterns?.map { tripPattern -> TripPattern(tripPattern) }
  }
}

/**
 * Resumes the continuation with the throwable as a failure, so the suspended call rethrows it.
 */
class SearchErrorCallback(private val continuation: CancellableContinuation<Any?>) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    continuation.resumeWith(Result.failure(throwable))
  }
}

/**
 * Resolves the device position for a my-location search, then shows rows through the view model.
 * It reports an error when no position is found.
 */
private class SearchLocationUpdate(
  private val travelSearch: TravelSearch,
  private val viewModel: TravelResultsViewModel,
  private val cycle: Boolean,
  private val walk: Boolean,
  private val allTravelModes: List<AdapterItem?>,
  private val context: Context
) {
  suspend fun invokeOn(coroutineScope: CoroutineScope) {
    // A fresh single update is tried first. The last known location is used only when that gives
    // null.
    var location: Location? = withContext(Dispatchers.IO) {
      viewModel.requestLocationOf(context)
    }
    if (location == null) {
      location = withContext(Dispatchers.IO) {
        viewModel.getLastLocationOf(context)
      }
    }
    if (isNotNull(location)) {
      val latLng = LatLng(location!!.latitude, location!!.longitude)
      val myLocation = MyLocation(location = latLng)

      // Mutates the shared search. A my-location origin is replaced with the new fix; otherwise
      // the destination is replaced, even when the destination is not a my-location place.
      if (travelSearch.fromPlace is MyLocation) {
        travelSearch.fromPlace = myLocation
      } else {
        travelSearch.toPlace = myLocation
      }

      viewModel.showAdapterItems(travelSearch, walk, cycle, allTravelModes)
    } else {
      // Having no position at all is reported through handleError with a NoSuchElementException.
      viewModel.handleError(NoSuchElementException(), travelSearch)
    }
  }
}
