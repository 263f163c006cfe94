/*
 * Loads departures for a departure group, optionally merges vehicle capacity into them, and loads
 * the list of estimated calls for one departure, exposing results through LiveData fields that
 * observers read. Departure and capacity loading runs in a coroutine on viewModelScope that
 * suspends on an Rx Single, while favorite handling and call loading subscribe to Rx Singles
 * directly. Every Rx subscription is added to one CompositeDisposable, which clearDisposables
 * empties. Any failure is turned into a Failure and posted to errorLiveData, except favorite
 * errors, which are only logged.
 */
package app.departures

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.departures2.DeparturePathwayItem
import app.network.CapacityApi
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import errors.ErrorItem as ErrorWrapper
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import errors.RuterError as ApiError
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.DepartureGroupBundle
import no.calvadex.reise.model.Failure
import no.calvadex.reise.model.PathwayDeparture
import no.calvadex.reise.model.Success
import no.calvadex.reise.model.entur.EstimatedCall
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.network.capacity.CapacityQuery
import no.calvadex.reise.network.capacity.CapacityVariables
import no.calvadex.reise.persistence.Favorites
import org.joda.time.DateTime
import pathway.DepartureMapper
import pathway.Pathway
import repository.DepartureRepository
import app.features.Features as SettingsChecker
import app.format.AnalyticsHolder
import app.format.Logger
import app.format.SchedulerExtensionsKt.applyDefaultSchedulersSingle
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable

class DepartureViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the subscriptions from fetchDepartureGroup, checkIfFavorite, toggleFavorite and
     * loadDepartureCalls so that clearDisposables can dispose them together.
     */
    private val disposables = CompositeDisposable()

    private val favorites: Favorites = Favorites.getInstance()
    private val departureRepository = DepartureRepository()

    val departureListLiveData = MutableLiveData<Success<Pathway>>()
    val capacityLiveData = MutableLiveData<Success<List<PathwayDeparture>>>()
    val errorLiveData = MutableLiveData<Failure<Any>>()
    val favoriteLiveData = MutableLiveData<Boolean>()

    @Inject
    lateinit var capacityApi: CapacityApi

    private val analytics: FirebaseAnalytics by lazy { AnalyticsHolder.getAnalytics(getApplication<Application>()) }
    private val moshi: Moshi by lazy { Moshi.Builder().build() }

    init {
        // Fills the lateinit capacityApi, so it must run before refreshDepartures reads that
        // field.
        MainApplication.component.inject(this)
    }

    /**
     * Maps an ApolloNetworkException to error code 101 and any other throwable, including the
     * empty-list Exception from fetchDepartureGroup, to 226, wrapped as a one-item Failure.
     */
    private fun mapToFailure(throwable: Throwable): Failure<Any> {
        val errorCode = if (throwable is ApolloNetworkException) 101 else 226
        return Failure(listOf(ErrorWrapper(ApiError(errorCode))))
    }

    private fun createDeparturePathwayItem(estimatedCall: EstimatedCall, firstAimedTime: DateTime, quayId: String?): DeparturePathwayItem =
        DeparturePathwayItem(estimatedCall, firstAimedTime, quayId)

    /**
     * Bridges the Rx request into a suspend call: the coroutine resumes with the mapped departures
     * or with the Rx error, and the subscription is tracked in disposables.
     */
    private suspend fun fetchDepartureGroup(departureGroup: DepartureGroupBundle): List<PathwayDeparture> = suspendCancellableCoroutine { continuation ->
        val departures = departureRepository.getDepartureGroup(departureGroup).toObservable().flatMapIterable { response ->
            val quays = response.data?.stopPlaces
                ?.map { StopPlace(it!!.fragment).quays }
                ?.flatMap { it ?: emptyList() }
            // The quays of all stop places are flattened into one list, with null quay lists
            // counted as empty, before mapping to departures.
            DepartureMapper.INSTANCE.toDepartures(quays!!, departureGroup) as List<PathwayDeparture>
        }.toList()

        val disposable = applyDefaultSchedulersSingle(departures).subscribe({ departureList ->
            if (departureList.isEmpty()) {
                // An empty result is treated as a failure, so refreshDepartures posts an error
                // instead of an empty Success.
                continuation.resumeWithException(Exception())
            } else {
                continuation.resume(departureList)
            }
        }, { error ->
            continuation.resumeWithException(error)
        })

        disposables.add(disposable)
    }

    /**
     * The favorite lookup runs when the Single is built, so the callers wrap it in Single.defer to
     * delay it until subscription.
     */
    private fun favoriteCheckSingle(departureGroup: DepartureGroupBundle): SingleSource<Boolean> =
        Single.just(favorites.isDepartureSaved(departureGroup))

    private fun toggleFavoriteSingle(departureGroup: DepartureGroupBundle, context: Context): SingleSource<Boolean> {
        // A non-null result from toggleDeparture selects the add branch, which logs the add event,
        // stores the group and emits true; otherwise the remove event is logged and false is
        // emitted.
        return if (favorites.toggleDeparture(departureGroup) != null) {
            analytics.logEvent(
                context.getString(R.string.add_favorite),
                departureGroup.getAnalyticsInfoForFavorite()
            )
            favorites.addDepartureGroup(departureGroup)
            Single.just(true)
        } else {
            analytics.logEvent(
                context.getString(R.string.remove_favorite),
                departureGroup.getAnalyticsInfoForFavorite()
            )
            Single.just(false)
        }
    }

    fun refreshDepartures(departureGroup: DepartureGroupBundle) {
        viewModelScope.launch {
            try {
                val departuresResult = fetchDepartureGroup(departureGroup)

                // Capacity is only requested for journeys whose id starts with "rut"
                val vehicleIds = departuresResult
                    .map { it.serviceJourneyId }
                    .filter { it.startsWith("rut", ignoreCase = true) }

                val context = getApplication<Application>()

                // With capacity turned off or no matching ids, the plain departures are posted and
                // no capacity request is made.
                if (!SettingsChecker.isCapacityEnabled(context) || vehicleIds.isEmpty()) {
                    capacityLiveData.postValue(Success(departuresResult))
                    return@launch
                }

                try {
                    // Serialises a GraphQL query and its variables into a JSON request body that
                    // asks for capacity by service journey id.
                    val capacityQuery = moshi.adapter(CapacityQuery::class.java).toJson(
                        CapacityQuery(
                            "query capacity(\$serviceJourneyIds:[String!]!){vehicles(serviceJourneyIds:\$serviceJourneyIds){serviceJourneyId capacity capacityQuality}}",
                            CapacityVariables(vehicleIds)
                        )
                    )

                    val vehicles = capacityApi.fetch(capacityQuery).data.vehicles

                    // Each departure gets the capacity of the first vehicle whose id matches, and
                    // departures with no match stay unchanged; for example, with ids RUT:1 and
                    // XYZ:2, only RUT:1 is sent and only that departure can gain capacity.
                    capacityLiveData.postValue(Success(departuresResult.map { departure ->
                        val vehicle = vehicles.firstOrNull { it.serviceJourneyId == departure.serviceJourneyId }
                        vehicle?.let {
                            departure.copy(capacity = it.capacity, capacityQuality = it.capacityQuality)
                        } ?: departure
                    }))
                } catch (e: Exception) {
                    // Fall back to the departures without capacity data
                    capacityLiveData.postValue(Success(departuresResult))
                }
            } catch (e: Exception) {
                // Catches failures from fetchDepartureGroup. Capacity failures never reach this
                // point, because the inner catch handles them.
                errorLiveData.postValue(mapToFailure(e))
            }
        }
    }

    fun checkIfFavorite(departureGroup: DepartureGroupBundle) {
        val favoriteCheck = Single.defer { favoriteCheckSingle(departureGroup) }
        val disposable = applyDefaultSchedulersSingle(favoriteCheck).subscribe({ isFavorite ->
            favoriteLiveData.postValue(isFavorite)
        }, { throwable ->
            Logger.log(throwable.toString(), "Failed to check if departure group is favorite")
        })
        disposables.add(disposable)
    }

    fun toggleFavorite(departureGroup: DepartureGroupBundle, context: Context) {
        val favoriteToggle = Single.defer { toggleFavoriteSingle(departureGroup, context) }
        val disposable = applyDefaultSchedulersSingle(favoriteToggle).subscribe({ isSaved ->
            favoriteLiveData.postValue(isSaved)
        }, { throwable ->
            Logger.log(throwable.toString(), "Failed to toggle favorite departure group")
        })
        disposables.add(disposable)
    }

    fun loadDepartureCalls(departure: PathwayDeparture) {
        // Is written inside the mapping step and read in the success callback, which runs after
        // the mapping, so Pathway receives the index of the matched call.
        var matchingIndex = 0

        val departureCalls = departureRepository.getEstimatedCalls(departure).toObservable().flatMapIterable { res ->
            val estimatedCalls = DepartureMapper.INSTANCE.toEstimatedCalls(res) as List<EstimatedCall>
            // A call is matched by preferred departure time first and by quay id only if no time
            // matches.
            val matchedDepartureItem = estimatedCalls.firstOrNull { it.preferredDepartureTime == departure.preferredDepartureTime }
                ?: estimatedCalls.firstOrNull { it.quay?.quayId == departure.quayId }

            // indexOf gives the position of the first element equal to the matched call in the
            // full list of calls.
            matchingIndex = estimatedCalls.indexOf(matchedDepartureItem)

            // Every item receives the matched call's aimed departure time, not its own, together
            // with the departure's quay id.
            estimatedCalls.map { createDeparturePathwayItem(it, matchedDepartureItem!!.aimedDepartureTime, departure.quayId) }
        }.toList()

        val disposable = applyDefaultSchedulersSingle(departureCalls).subscribe({
            val departureCallList = Pathway(it, matchingIndex)
            departureListLiveData.postValue(Success(departureCallList))
        }, {
            errorLiveData.postValue(mapToFailure(it))
        })
        disposables.add(disposable)
    }

    fun clearDisposables() {
        // clear disposes the current subscriptions but keeps the CompositeDisposable usable, so
        // later calls can still add to it.
        disposables.clear()
    }
}
