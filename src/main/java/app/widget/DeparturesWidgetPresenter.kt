/*
 * Builds the list of favorite departures for a departures widget and hands it to a
 * DepartureWidgetView. After attach stores the view and injects the ApolloClient and database,
 * refresh does its work on the IO dispatcher. It reads the last device location when permission is
 * granted, loads saved favorites as DepartureGroups and queries the GraphQL API for their stop
 * places. It then copies matching estimated calls onto each favorite, removes duplicate favorites
 * and sorts the result by distance or by stop name. refresh blocks its caller until it can pass
 * the view either the departures or an error.
 */
package app.widget

import android.content.Context
import app.extensions.AccessibilityAnnouncer
import app.extensions.LatLngExtKt.distanceMeters
import app.extensions.logEventWithValue
import app.extensions.toDepartureGroup
import app.format.Logger
import app.stops.FavoriteDeparturesRepository
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.rx2.await
import errors.RuterError
import app.graphql.query.FavoriteDeparturesQuery
import com.google.android.gms.tasks.Tasks
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import logging.ErrorLogger
import logging.Loggable
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.DepartureGroup
import no.calvadex.reise.model.entur.EstimatedCall
import no.calvadex.reise.model.entur.FavoriteDeparture
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import no.calvadex.reise.widget.departures.models.DeparturesWidgetDeparture
import retrofit2.HttpException
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class DeparturesWidgetPresenter : Loggable, CoroutineScope {

    @Inject lateinit var apolloClient: ApolloClient
    @Inject lateinit var db: KKReiseDatabase

    /**
     * Runs on the main dispatcher with a SupervisorJob, so a failing async child does not cancel
     * the scope itself; cancel() cancels this job and with it any running refresh.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Used here only to build the query variables from the favorites.
     */
    private val cache = FavoriteDeparturesRepository()

    private lateinit var view: DepartureWidgetView

    /**
     * Written by refresh and read by the sort in dedupeWithLocations; null coordinates make that
     * sort fall back to stop names.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    /**
     * Must run before refresh, since view and the injected fields are lateinit and dataStore reads
     * view.context when first used.
     */
    fun attach(view: DepartureWidgetView) {
        this.view = view
        MainApplication.component.inject(this)
    }

    /**
     * The background work runs in async on IO, but runBlocking below blocks the calling thread
     * until it finishes or fails.
     */
    fun refresh(context: Context) {
        val result = async(Dispatchers.IO) {
            val hasLocationPermission = AccessibilityAnnouncer.isLocationPermissionGranted(view.context)
            if (hasLocationPermission) {
                try {
                    // Blocks this IO thread until the location task completes; a null last
                    // location makes !! throw, and the catch clears both coordinates. Without
                    // permission the coordinates keep whatever value an earlier refresh left.
                    val location = Tasks.await(dataStore.lastLocation)!!
                    latitude = location.latitude
                    longitude = location.longitude
                } catch (e: Exception) {
                    latitude = null
                    longitude = null
                }
            }
            // Each stored favorite row becomes a DepartureGroup; these same objects are mutated
            // below with realtime data and then turned into widget rows.
            val favoritesCache = db.favoriteDao.observeAll().await().map {
                FavoriteDeparture(
                    stopId = it.stopId,
                    fromStopName = it.fromStopName,
                    quayId = it.quayId,
                    lineId = it.lineId,
                    frontText = it.destination,
                    publicCode = it.publicCode,
                    transportMode = it.transportationType,
                    color = it.color,
                ).toDepartureGroup()
            }
            // A favorite belongs to a stop place when its quay id equals the stop place id.
            val favoriteDeparturesForStopPlace: (StopPlace) -> List<DepartureGroup> = { stopPlace: StopPlace -> favoritesCache.filter { it.quay.id == stopPlace.id } }
            // Matches by concatenating public code and front text on both sides, e.g. line "1" to
            // "Sentrum" matches a call whose line code is "1" and front text "Sentrum".
            val closeEnough: (DepartureGroup?, EstimatedCall) -> Boolean = { departureGroup: DepartureGroup?, estimatedCall: EstimatedCall ->
                departureGroup!!.line.publicCode + departureGroup.frontText == estimatedCall.serviceJourney?.line?.publicCode + estimatedCall.frontText
            }

            val apolloResponse: ApolloResponse<FavoriteDeparturesQuery.Data> =
                apolloClient.query(cache.buildVariables(favoritesCache, 1)).execute()

            // Cancellation check after the network call; if the scope was cancelled this throws
            // CancellationException, which the catch below ignores.
            yield()

            // Null data or null stopPlaces yield an empty list, so no favorite receives realtime
            // data.
            val stops = apolloResponse
                .data
                ?.stopPlaces
                ?.map { StopPlace(it!!.fragment) }
                .orEmpty()

            stops.forEach { stopPlace ->
                val favoritesForStopPlace = favoriteDeparturesForStopPlace(stopPlace)
                val departures = stopPlace.quays
                    .orEmpty()
                    .onEach { quay ->
                        //Add a reference to each quay for each of it's estimatedCalls
                        quay.estimatedCalls?.forEach {
                            // Each call gets a copy of its quay with an empty call list, so the
                            // back-reference does not carry every other call; the calls are then
                            // flattened into one list per stop place.
                            it.quay = quay.copy(estimatedCalls = listOf())
                        }
                    }
                    .flatMap { quay ->
                        //Merge list of lists into a single list
                        quay.estimatedCalls.orEmpty()
                    }
                favoritesForStopPlace
                    .forEach { departureGroup ->
                        val realtimeForDeparture = departures.filter { estimatedCall ->
                            closeEnough(departureGroup, estimatedCall)
                        }
                        // Without a matching call the favorite keeps its stored quay and calls;
                        // otherwise the first match supplies quay and location, and the calls are
                        // ordered by preferred departure time.
                        if (realtimeForDeparture.isNotEmpty()) {
                            departureGroup.lineFromStopLocation = realtimeForDeparture.first().quay?.latLng
                            departureGroup.quay = realtimeForDeparture.first().quay ?: departureGroup.quay
                            departureGroup.estimatedCalls = realtimeForDeparture.sortedWith(DepartureTimeComparator())
                        }
                    }
            }

            // Keeps the first favorite per quay id, line code and front text, so two saved entries
            // for the same quay, line "1" and "Sentrum" become one row.
            val groupedFavoritesCache = favoritesCache.groupBy { it.quay.id + it.line.publicCode + it.frontText }
                .values.mapNotNull { it.firstOrNull() }
            // With accessibility enabled, rows are ordered by distance from the device; otherwise
            // by stop name, then time.
            if (AccessibilityAnnouncer.isAccessibilityEnabled(context)) {
                groupedFavoritesCache.toWidgetDepartures().dedupeWithLocations()
            } else {
                groupedFavoritesCache.toWidgetDepartures().sortByStopNameThenTime()
            }
        }
        // A CancellationException returns without touching the view; any other error is logged and
        // mapped by type to an analytics label and a RuterError shown in the view.
        runBlocking {
            try {
                val departures = result.await()
                // The second argument is true only when at least one departure was built.
                view.showDepartures(departures, departures.isNotEmpty())
            } catch (t: Throwable) {
                if (t is CancellationException) return@runBlocking
                yield()
                ErrorLogger.logError(this@DeparturesWidgetPresenter, "Error fetching widget favorites", t)
                Logger.log(loggerTag, "Error fetching widget favorites $t")
                when (t) {
                    is ApolloNetworkException -> {
                        analytics.logEventWithValue(context.getString(R.string.event_departures_widget_error), context.getString(R.string.label_departures_widget_no_network))
                        view.showError(RuterError(101))
                    }
                    is HttpException -> {
                        analytics.logEventWithValue(context.getString(R.string.event_departures_widget_error), context.getString(R.string.label_departures_widget_service_unavailable))
                        view.showError(RuterError(13))
                    }
                    else -> {
                        analytics.logEventWithValue(context.getString(R.string.event_departures_widget_error), context.getString(R.string.label_departures_widget_unknown_error))
                        view.showError(RuterError(20))
                    }
                }
            }
        }
    }

    /**
     * A group without a location gets LatLng(0.0, 0.0); time and realtime come from the first
     * estimated call, which after refresh is the earliest matching one.
     */
    private fun List<DepartureGroup>.toWidgetDepartures(): List<DeparturesWidgetDeparture> =
        map {
            DeparturesWidgetDeparture(
                fromStopApiId = it.quay.id,
                linePublicCode = it.line.publicCode,
                color = it.lineColor,
                fromStopName = it.quay.name,
                destination = it.frontText,
                hasSituations = it.hasSituations(),
                departureTime = it.getFirstDepartureTime(),
                departureLocation = it.lineFromStopLocation ?: LatLng(0.0, 0.0),
                realtime = it.hasRealtime(),
                quayPublicCode = it.quay.publicCode,
                isRailOrMetro = it.isRailOrMetro(),
                hasNotices = it.hasNotices(),
            )
        }

    private fun List<DeparturesWidgetDeparture>.sortByStopNameThenTime() =
        sortedWith(StopNameThenTimeComparator(StopNameComparator()))

    /**
     * Removes no rows: every row sharing a stop name takes the location of the first row with that
     * name, so rows at one stop sort together. Two "Torget" rows with locations A and B both end
     * up with A.
     */
    private fun List<DeparturesWidgetDeparture>.dedupeWithLocations(): List<DeparturesWidgetDeparture> {
        val distinctDepartures = distinctBy { it.fromStopName }
        val distinctLocations = distinctDepartures.map { it.fromStopName to it.departureLocation }
        return map { it.copy(departureLocation = distinctLocations.find { departure -> departure.first == it.fromStopName }?.second ?: it.departureLocation) }
            .sortedWith(NearestThenTimeComparator(compareBy {
                if (latitude != null && longitude != null) {
                    distanceMeters(LatLng(latitude!!, longitude!!), it.departureLocation)
                } else {
                    it.fromStopName
                }
            }))
    }

    /**
     * A cancelled job stays cancelled, so async calls started by later refresh calls in this
     * presenter are cancelled at once.
     */
    fun cancel() = coroutineContext.cancel()

    /**
     * An empty call list counts as no realtime.
     */
    private fun DepartureGroup.hasRealtime() = if (estimatedCalls.isEmpty()) false else estimatedCalls.first().realtime

    /**
     * Null for an empty call list; compareValues places null times before any real time when
     * sorting.
     */
    private fun DepartureGroup.getFirstDepartureTime() = if (estimatedCalls.isEmpty()) null else estimatedCalls.first().preferredDepartureTime

    private val analytics: FirebaseAnalytics by lazy(FirebaseAnalyticsProvider)

    /**
     * Created lazily from view.context the first time refresh reads the location with permission
     * granted, which needs attach to have run.
     */
    private val dataStore: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(
            view.context
        )
    }

    /**
     * Orders by the given comparator and breaks ties by departure time, with null times first.
     */
    private class NearestThenTimeComparator(private val comparator: Comparator<DeparturesWidgetDeparture>) : Comparator<DeparturesWidgetDeparture> {
        override fun compare(a: DeparturesWidgetDeparture?, b: DeparturesWidgetDeparture?): Int {
            val comparison = comparator.compare(a, b)
            return when {
                comparison == 0 -> compareValues(a?.departureTime, b?.departureTime)
                else -> comparison
            }
        }
    }

    /**
     * Same tie-break on departure time as NearestThenTimeComparator, but here it is used with the
     * stop-name comparator.
     */
    private class StopNameThenTimeComparator(private val comparator: Comparator<DeparturesWidgetDeparture>) : Comparator<DeparturesWidgetDeparture> {
        override fun compare(a: DeparturesWidgetDeparture?, b: DeparturesWidgetDeparture?): Int {
            val comparison = comparator.compare(a, b)
            return when {
                comparison == 0 -> compareValues(a?.departureTime, b?.departureTime)
                else -> comparison
            }
        }
    }

    /**
     * Compares stop names as plain strings, with null names first.
     */
    private class StopNameComparator : Comparator<DeparturesWidgetDeparture> {

        override fun compare(a: DeparturesWidgetDeparture?, b: DeparturesWidgetDeparture?): Int {
            return compareValues(a?.fromStopName, b?.fromStopName)
        }

    }

    /**
     * Orders estimated calls by preferred departure time, null first, so the first call of a group
     * is its earliest.
     */
    private class DepartureTimeComparator : Comparator<EstimatedCall> {

        override fun compare(a: EstimatedCall?, b: EstimatedCall?): Int {
            return compareValues(a?.preferredDepartureTime, b?.preferredDepartureTime)
        }

    }

    /**
     * Lets the lazy analytics property take a function that reads the instance from the
     * application.
     */
    private object FirebaseAnalyticsProvider : () -> FirebaseAnalytics {
        override fun invoke() = AccessibilityAnnouncer.getFirebaseAnalytics(MainApplication.app)
    }

}
