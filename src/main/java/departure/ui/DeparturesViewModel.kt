/*
 * Loads the departures for one stop place, turns each quay into a header, an optional situation
 * notice and departure rows, optionally adds vehicle capacity, and publishes the outcome through
 * LiveData. The work starts in loadDepartures, which awaits fetchDepartures (an Rx request bridged
 * into a coroutine), then runs the capacity lookup and hands the list to DepartureSource.resultFor
 * and setResult. fetchDepartures keeps the parsed stop place, the last location and the
 * transport-mode list, and changeSorting rebuilds the rows from them. So changeSorting is only
 * useful after a fetch has completed. Sort order and its label come from SortingPreferences.
 */
package departure.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.query.DeparturesQuery
import app.network.CapacityApi
import app.ui.list.ItemListingHost
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import departures.DepartureItem
import errors.ErrorItem
import errors.RuterError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import app.quay.HeaderItem
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.CapacityResponse
import no.calvadex.reise.model.DepartureGroup
import no.calvadex.reise.model.entur.Quay
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.network.capacity.CapacityQuery
import no.calvadex.reise.network.capacity.CapacityVariables
import no.calvadex.reise.persistence.Favorites
import org.jetbrains.anko.runOnUiThread
import preferences.SortingPreferences
import repository.DeparturesRepository
import app.features.Features as SettingsFlags
import situations.SituationItem
import state.DepartureSource
import states.ErrorState as DeparturesError
import states.SuccessState as Event
import state.SortingResult
import app.format.Logger as Log
import app.format.TransportModeMapper
import util.applyDefaultSchedulers
import util.departureTransportModes
import java.util.Locale
import states.DepartureState
import viewmodel.NoticeState

/**
 * Its screen observes the LiveData getters, and only loadDepartures, changeSorting and
 * showSortingDialog push new values into them.
 */
class DeparturesViewModel : ViewModel() {
    /**
     * Filled by the inject call in init, so it is set before any public method can run.
     */
    @Inject
    lateinit var capacityApi: CapacityApi
    /**
     * Holds every Rx subscription made here, so clearDisposables can cancel requests still in
     * flight.
     */
    private val disposables = CompositeDisposable()
    private val repository = DeparturesRepository()
    /**
     * The last non-null location given to loadDepartures or fetchDepartures. A later call without
     * a location keeps the old one.
     */
    private var location: LatLng? = null
    /**
     * The transport modes of the quays in the last fetch, ordered by TransportModeMapper. The
     * result built by changeSorting and loadDepartures is grouped with it.
     */
    private var departures: List<TransportMode> = listOf()
    private val sortingLabel: MutableLiveData<String> = MutableLiveData<String>()
    private val quayGroups: MutableLiveData<List<TransportMode>> =
        MutableLiveData<List<TransportMode>>()

    // Holds either an Event with the departure items or a DeparturesError
    private val departureState: MutableLiveData<DepartureState> = MutableLiveData<DepartureState>()
    private val errorState: MutableLiveData<DepartureState> = MutableLiveData<DepartureState>()
    private val capacityErrorState: MutableLiveData<DepartureState> = MutableLiveData<DepartureState>()
    private val capacityState: MutableLiveData<DepartureState> = MutableLiveData<DepartureState>()
    /**
     * Set only by fetchDepartures. Reading it earlier throws, which is why the stopPlace getter
     * checks isInitialized.
     */
    private lateinit var currentStopPlace: StopPlace
    private val sortingDialogVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val mRefreshState: MutableLiveData<NoticeState> =
        MutableLiveData<NoticeState>()
    /**
     * Built on first use, which is the first capacity request.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .build()
    }

    init {
        // Fills capacityApi from the application's component.
        MainApplication.component.inject(this)
    }

    /**
     * Splits one SortingResult across four LiveData, and the order is a chain. If errors is null,
     * then warnings and infos are not set either. If warnings is null, infos is not set. setValue
     * needs the main thread, so callers must deliver here on it.
     */
    private fun setResult(it: SortingResult) {
        departureState.setValue(Event(it.items))
        if (it.errors == null) return
        errorState.setValue(Event(it.errors))
        if (it.warnings == null) return
        capacityErrorState.setValue(Event(it.warnings))
        if (it.infos == null) return
        capacityState.setValue(Event(it.infos))
    }

    /**
     * Returns null when the response has no stop place or no fragment. The caller in
     * fetchDepartures turns that null into an exception.
     */
    private fun parseStopPlace(data: DeparturesQuery.Data): StopPlace? {
        val fragment = data.stopPlace?.stopPlaceWithQuaysWithDeparturesFragment
        return if (fragment != null) StopPlace(fragment) else null
    }

    private fun postError(e: Throwable) {
        departureState.setValue(errorResult(e))
    }

    /**
     * ApolloNetworkException maps to one RuterError code and every other throwable to the other.
     * The result is wrapped as a single ErrorItem.
     */
    private fun errorResult(e: Throwable): DeparturesError {
        val error = RuterError(if (e is ApolloNetworkException) 101 else 224)
        return DeparturesError(listOf(ErrorItem(error)))
    }

    /**
     * Only the value of getSortByNameOrder sorts by line public code. Any other value sorts by the
     * first estimated call's preferred departure time, so each group needs at least one call.
     * compareValues puts null keys first. For example, codes "12", "2" and "3" sort as text into
     * "12", "2", "3".
     */
    private fun sortDepartures(
        result: List<DepartureGroup>,
        sortedOrder: Int
    ): List<DepartureGroup> {
        return if (sortedOrder == SortingPreferences.getSortByNameOrder()) {
            result.sortedWith(Comparator { first: DepartureGroup, second: DepartureGroup ->
                compareValues(
                    first.line.publicCode,
                    second.line.publicCode
                )
            })
        } else {
            result.sortedWith(Comparator { first: DepartureGroup, second: DepartureGroup ->
                compareValues(
                    first.estimatedCalls.first().preferredDepartureTime,
                    second.estimatedCalls.first().preferredDepartureTime
                )
            })
        }
    }

    /**
     * Returns an empty list when the quay has no departures and no situations, so empty quays add
     * nothing, not even a header. Otherwise it returns the header, then the situation item if
     * there is one, then one DepartureItem per sorted group, each marked saved if Favorites
     * already holds its bundle.
     */
    private fun quayItems(
        quay: Quay,
        context: Context,
        sortedOrder: Int,
        location: LatLng?
    ): List<ItemListingHost> {
        val favorites = Favorites.getInstance()
        val quayItems: MutableList<ItemListingHost> = ArrayList<ItemListingHost>()
        val departureGroupWithSituations = DepartureSource.fetch(context, quay)
        val result = sortDepartures(departureGroupWithSituations, sortedOrder)
        val departureItems: MutableList<ItemListingHost> = ArrayList<ItemListingHost>()
        for (departureGroup in result) {
            val saved = favorites.isDepartureSaved(departureGroup.toDepartureGroupBundle())
            departureItems.add(DepartureItem(departureGroup, saved))
        }

        if (departureItems.isEmpty() && quay.situations.isNullOrEmpty()) {
            return quayItems
        }

        quayItems.add(HeaderItem(quay, location))

        val situations = quay.situations
        if (!situations.isNullOrEmpty()) {
            quayItems.add(SituationItem(situations, quay.transportMode))
        }

        quayItems.addAll(departureItems)
        return quayItems
    }

    /**
     * Null until a fetch has parsed a stop place.
     */
    val stopPlace: StopPlace? get() {
        if (!this::currentStopPlace.isInitialized) return null
        return currentStopPlace
    }

    // Fails with an exception when the stop place yields no items
    private suspend fun fetchDepartures(
        stopPlaceId: String,
        context: Context,
        location: LatLng? = null
    ): List<ItemListingHost> {
        // Stores the location only when one is given, so the next step reads this.location, which
        // may come from an earlier call.
        if (location != null) {
            this.location = location
        }

        // Bridges the Rx request into the coroutine. The continuation resumes once with either the
        // item list or the error.
        return suspendCancellableCoroutine { continuation ->
            repository.departures(stopPlaceId).toSingle()
                .flattenAsObservable { response ->
                    currentStopPlace = parseStopPlace(response.data!!)!!

                    val quays = currentStopPlace.quays

                    val sortedOrder = SortingPreferences.getSortOrder(context)
                    // The items of every quay are joined in quay order.
                    val quayItems = quays.orEmpty()
                        .map { quay -> quayItems(quay, context, sortedOrder, this.location) }
                        .flatten()

                    // Collects the transport mode of each header whose mode is in
                    // departureTransportModes, without duplicates, and lets TransportModeMapper
                    // order them.
                    departures = TransportModeMapper.instance.sortByMode(
                        quayItems
                            .filter { e: ItemListingHost ->
                                e is HeaderItem && departureTransportModes().contains(
                                    (e as? HeaderItem)?.quay?.transportMode
                                )
                            }
                            .map { item: ItemListingHost -> (item as HeaderItem).quay.transportMode }
                            .distinct()
                    ) as List<TransportMode>

                    // postValue, because this block is not guaranteed to run on the main thread.
                    quayGroups.postValue(departures)
                    quayItems
                }
                .toList()
                .applyDefaultSchedulers()
                .subscribe(
                    Consumer { result ->
                        if (result.isEmpty()) {
                            // No items at all counts as a failure. loadDepartures catches it and
                            // publishes an error state.
                            continuation.resumeWithException(Exception())
                        } else {
                            continuation.resume(result)
                        }
                    },
                    Consumer { throwable ->
                        continuation.resumeWithException(throwable)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Saves the new order, updates the label, then rebuilds every quay's rows from the stored stop
     * place. It uses the given order, the stored location and the stored transport modes. If no
     * fetch has run, reading currentStopPlace throws, and the failure is only logged.
     */
    fun changeSorting(context: Context, order: Int) {
        Single.defer {
            SortingPreferences.setSortOrder(context, order)
            Single.just(order)
        }
            .flatMap { sortingLabelSingle(context) }
            .doOnSuccess { text ->
                context.runOnUiThread {
                    sortingLabel.setValue(text)
                }
            }
            .flattenAsObservable { currentStopPlace.quays.orEmpty() }
            .flatMap { quay -> Observable.just(quayItems(quay, context, order, location)) }
            .toList()
            .flatMap { Single.just(DepartureSource.resultFor(it.flatten(), departures)) }
            .applyDefaultSchedulers()
            .subscribe(
                Consumer { it: SortingResult -> this.setResult(it) },
                Consumer { throwable: Throwable -> Log.log("DeparturesViewModel", "Failed changing sorting $throwable") })
            .addTo(disposables)
    }

    fun loadSortingName(context: Context) {
        // The preference read runs on Dispatchers.IO. The label is then set back in
        // viewModelScope, which runs on the main thread.
        viewModelScope.launch {
            try {
                val order = withContext(Dispatchers.IO) {
                    SortingPreferences.getSortOrder(context)
                }
                // Order 0 gives the line-number label and any other value the departure-time
                // label. sortingLabelSingle uses the same rule.
                val text = context.getString(
                    if (order == 0) R.string.sort_by_line_number else R.string.sort_by_departure_time
                )
                sortingLabel.setValue(text)
            } catch (e: Throwable) {
                Log.log("DeparturesViewModel", "Got error $e")
            }
        }
    }

    /**
     * Deferred, so the preference is read when subscribed, after changeSorting has stored the new
     * order.
     */
    private fun sortingLabelSingle(context: Context): Single<String> =
        Single.defer { Single.just(SortingPreferences.getSortOrder(context)) }
            .map { order: Int ->
                context.getString(
                    if (order == 0) R.string.sort_by_line_number else R.string.sort_by_departure_time
                )
            }

    /**
     * Sets the location here, so fetchDepartures, called without one, uses it through
     * this.location.
     */
    fun loadDepartures(stopId: String, context: Context, location: LatLng? = null) {
        if (location != null) {
            this.location = location
        }

        viewModelScope.launch {
            try {
                val result: List<ItemListingHost> = fetchDepartures(stopId, context)
                // A call with no service journey gives an empty id, which the prefix filter then
                // drops.
                val journeyIds = result.filterIsInstance<DepartureItem>()
                    .flatMap { item ->
                        item.departureGroup.estimatedCalls.map { p1 ->
                            p1.serviceJourney?.id ?: ""
                        }
                    }

                // Only ids starting with "rut", in any case, are sent, each once. For example,
                // "RUT:A" and "rut:A" both pass but stay as two entries, since distinct is
                // case-sensitive.
                val matchingIds = journeyIds.filter { id: String ->
                    id.startsWith("rut", ignoreCase = true)
                }.distinct()
                // If the flag is off or no id qualifies, the rows are published without capacity.
                if (!SettingsFlags.isCapacityEnabled(context) || matchingIds.isEmpty()) {
                    // Capacity lookup is disabled or there are no matching service journeys
                    setResult(DepartureSource.resultFor(result, departures))
                    return@launch
                }
                try {
                    val serviceJourneyIds = matchingIds.map { it.toString() }
                    // Moshi serialises the GraphQL query text and its variables into one JSON body
                    // for capacityApi.
                    val query = moshi.adapter(CapacityQuery::class.java).toJson(
                        CapacityQuery(
                            "query capacity(\$serviceJourneyIds:[String!]!){vehicles(serviceJourneyIds:\$serviceJourneyIds){serviceJourneyId capacity capacityQuality}}",
                            CapacityVariables(serviceJourneyIds)
                        )
                    )
                    val response: CapacityResponse = capacityApi.fetch(query)
                    val responseVehicles = response.data.vehicles

                    Log.log("DeparturesViewModel", "Got number of vehicles: " + responseVehicles.size)

                    // Update the result with capacity info
                    val updatedItems = result.map { p1 ->
                        when (p1) {
                            is DepartureItem -> {
                                p1.copy(
                                    departureGroup = p1.departureGroup.copy(
                                        estimatedCalls = p1.departureGroup.estimatedCalls.map { item ->
                                            val id = item.serviceJourney?.id
                                            // Ids are compared lowercased with Locale.ROOT. A call
                                            // without an id becomes "", which never equals a null
                                            // vehicle id, so such calls stay unchanged. Only the
                                            // matched call gets capacity and capacityQuality, and
                                            // the rest of its service journey is kept.
                                            responseVehicles.find { vehicle ->
                                                (id ?: "").lowercase(Locale.ROOT) ==
                                                    vehicle.serviceJourneyId?.lowercase(Locale.ROOT)
                                            }.let { vehicle ->
                                                vehicle?.let {
                                                    item.copy(serviceJourney = item.serviceJourney?.copy(capacity = it.capacity, capacityQuality = it.capacityQuality))
                                                } ?: item
                                            }
                                        }
                                    )
                                )
                            }
                            else -> p1
                        }
                    }
                    // The capacity-enriched rows replace the plain ones only when the whole lookup
                    // succeeded.
                    setResult(DepartureSource.resultFor(updatedItems, departures))
                } catch (exception: Exception) {
                    // Any capacity failure falls back to the rows without capacity, so the list
                    // still shows.
                    Log.log("DeparturesViewModel", "Got departures error $exception")
                    setResult(DepartureSource.resultFor(result, departures))
                }
            } catch (e: Exception) {
                // The fetch itself failed, including the empty-list case, so departureState gets
                // an error result instead of items.
                postError(e)
                Log.log("DeparturesViewModel", "Unable to fetch departures: $e")
            }
        }
    }

    /**
     * The screen sees read-only LiveData. Only this class can write the mutable fields.
     */
    fun getDepartureState(): LiveData<DepartureState> {
        return departureState
    }

    fun getCapacityState(): LiveData<DepartureState> {
        return capacityState
    }

    fun getRefreshState(): LiveData<NoticeState> {
        return mRefreshState
    }

    fun getErrorState(): LiveData<DepartureState> {
        return errorState
    }

    fun getSortingLabelLive(): LiveData<String> {
        return sortingLabel
    }

    fun getCapacityErrorState(): LiveData<DepartureState> {
        return capacityErrorState
    }

    fun getQuayGroupsLive(): LiveData<List<TransportMode>> {
        return quayGroups
    }

    fun getSortingDialogVisible(): LiveData<Boolean> {
        return sortingDialogVisible
    }

    /**
     * Cancels pending Rx work without disposing the container, so later calls can still add to it.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Only sets the flag to true. Nothing in this class sets it back.
     */
    fun showSortingDialog() {
        sortingDialogVisible.setValue(true)
    }
}
