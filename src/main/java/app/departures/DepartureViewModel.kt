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
import errors.ErrorWrapper
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import network.ApiError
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
import settings.SettingsChecker
import app.format.AnalyticsHolder
import app.format.Logger
import util.applyDefaultSchedulersSingle

class DepartureViewModel(application: Application) : AndroidViewModel(application) {

    private val disposables = r5.a_2()

    private val favorites: Favorites = Favorites.getInstance()
    private val departureRepository = DepartureRepository()

    val departureListLiveData = androidx.lifecycle.r_2<Success<Pathway>>()
    val capacityLiveData = androidx.lifecycle.r_2<Success<List<PathwayDeparture>>>()
    val errorLiveData = androidx.lifecycle.r_2<Failure<Any>>()
    val favoriteLiveData = androidx.lifecycle.r_2<Boolean>()

    @Inject
    lateinit var capacityApi: CapacityApi

    private val analytics: FirebaseAnalytics by lazy { AnalyticsHolder.getAnalytics(getApplication<Application>()) }
    /**
     * The adapter is built only on the first capacity request that gets past the settings check.
     */
    private val moshi: Moshi by lazy { Moshi.Builder().build() }

    init {
        // Injection runs in init, so capacityApi is set before any refresh can reach it. Reading
        // the lateinit field earlier would throw UninitializedPropertyAccessException.
        MainApplication.component.inject(this)
    }

    private fun mapToFailure(throwable: Throwable): Failure<Any> {
        // Network failures from Apollo get error code 101. Every other throwable, including the
        // plain Exception raised for an empty departure list, gets 226.
        val errorCode = if (throwable is ApolloNetworkException) 101 else 226
        return Failure(listOf(ErrorWrapper(ApiError(errorCode))))
    }

    private fun createDeparturePathwayItem(estimatedCall: EstimatedCall, firstAimedTime: DateTime, quayId: String?): DeparturePathwayItem =
        DeparturePathwayItem(estimatedCall, firstAimedTime, quayId)

    private suspend fun fetchDepartureGroup(departureGroup: DepartureGroupBundle): List<PathwayDeparture> = suspendCancellableCoroutine { continuation ->
        val departures = departureRepository.getDepartureGroup(departureGroup).k().q { response ->
            val quays = response.c?.stopPlaces
                ?.map { StopPlace(it!!.fragment).quays }
                ?.flatMap { it ?: emptyList() }
            DepartureMapper.toDepartures(quays!!, departureGroup)
        }.j0()

        val disposable = applyDefaultSchedulersSingle(departures).w({ departureList ->
            if (departureList.isEmpty()) {
                // An empty result counts as a failure rather than an empty success, so
                // refreshDepartures reports it through errorLiveData instead of publishing an
                // empty list.
                continuation.resumeWithException(Exception())
            } else {
                continuation.resume(departureList)
            }
        }, { error ->
            continuation.resumeWithException(error)
        })

        m6.a_2.a(disposable, disposables)
    }

    private fun favoriteCheckSingle(departureGroup: DepartureGroupBundle): o5.x_2<Boolean> =
        o5.t_2.r(favorites.isDepartureSaved(departureGroup))

    private fun toggleFavoriteSingle(departureGroup: DepartureGroupBundle, context: Context): o5.x_2<Boolean> {
        // A non-null result from toggleDepartureGroup is handled as an addition: it logs
        // add_favorite, adds the group and emits true. A null result logs remove_favorite and
        // emits false.
        return if (favorites.toggleDepartureGroup(departureGroup) != null) {
            analytics.a(
                context.getString(R.string.add_favorite),
                departureGroup.getAnalyticsInfoForFavorite()
            )
            favorites.addDepartureGroup(departureGroup)
            o5.t_2.r(true)
        } else {
            analytics.a(
                context.getString(R.string.remove_favorite),
                departureGroup.getAnalyticsInfoForFavorite()
            )
            o5.t_2.r(false)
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

                // With capacity turned off, or with no journey ids matching the prefix, the
                // departures are published as they are and no capacity request is made.
                if (!SettingsChecker.isCapacityEnabled(context) || vehicleIds.isEmpty()) {
                    capacityLiveData.k(Success(departuresResult))
                    return@launch
                }

                try {
                    val capacityQuery = moshi.adapter(CapacityQuery::class.java).toJson(
                        CapacityQuery(
                            "query capacity(\$serviceJourneyIds:[String!]!){vehicles(serviceJourneyIds:\$serviceJourneyIds){serviceJourneyId capacity capacityQuality}}",
                            CapacityVariables(vehicleIds)
                        )
                    )

                    val vehicles = capacityApi.fetch(capacityQuery).data.vehicles

                    // Each departure takes the first vehicle with the same serviceJourneyId.
                    // Departures with no matching vehicle are kept unchanged, so the list keeps
                    // the same length and order.
                    capacityLiveData.k(Success(departuresResult.map { departure ->
                        val vehicle = vehicles.firstOrNull { it.serviceJourneyId == departure.serviceJourneyId }
                        vehicle?.let {
                            departure.copy(capacity = it.capacity, capacityQuality = it.capacityQuality)
                        } ?: departure
                    }))
                } catch (e: Exception) {
                    // Fall back to the departures without capacity data
                    capacityLiveData.k(Success(departuresResult))
                }
            } catch (e: Exception) {
                errorLiveData.k(mapToFailure(e))
            }
        }
    }

    fun checkIfFavorite(departureGroup: DepartureGroupBundle) {
        val favoriteCheck = o5.t_2.f { favoriteCheckSingle(departureGroup) }
        val disposable = applyDefaultSchedulersSingle(favoriteCheck).w({ isFavorite ->
            favoriteLiveData.k(isFavorite)
        }, { throwable ->
            Logger.log(throwable.toString(), "Failed to check if departure group is favorite")
        })
        m6.a_2.a(disposable, disposables)
    }

    fun toggleFavorite(departureGroup: DepartureGroupBundle, context: Context) {
        val favoriteToggle = o5.t_2.f { toggleFavoriteSingle(departureGroup, context) }
        val disposable = applyDefaultSchedulersSingle(favoriteToggle).w({ isSaved ->
            favoriteLiveData.k(isSaved)
        }, { throwable ->
            Logger.log(throwable.toString(), "Failed to toggle favorite departure group")
        })
        m6.a_2.a(disposable, disposables)
    }

    fun loadDepartureCalls(departure: PathwayDeparture) {
        // This is assigned inside the mapping step and read when the result is delivered. It stays
        // 0 until a response has been mapped.
        var matchingIndex = 0

        val departureCalls = departureRepository.getEstimatedCalls(departure).k().q { res ->
            val estimatedCalls = DepartureMapper.toEstimatedCalls(res)
            // A call is matched by preferred departure time first. If no time matches, the first
            // call at the departure's quay is used.
            val matchedDepartureItem = estimatedCalls.firstOrNull { it.preferredDepartureTime == departure.preferredDepartureTime }
                ?: estimatedCalls.firstOrNull { it.quay?.quayId == departure.quayId }

            matchingIndex = estimatedCalls.indexOf(matchedDepartureItem)

            estimatedCalls.map { createDeparturePathwayItem(it, matchedDepartureItem!!.aimedDepartureTime, departure.quayId) }
        }.j0()

        val disposable = applyDefaultSchedulersSingle(departureCalls).w({
            // The index marks the matched call within the list. For example, a match at the third
            // call gives 2.
            val departureCallList = Pathway(it, matchingIndex)
            departureListLiveData.k(Success(departureCallList))
        }, {
            errorLiveData.k(mapToFailure(it))
        })
        m6.a_2.a(disposable, disposables)
    }

    fun clearDisposables() {
        disposables.e()
    }
}
