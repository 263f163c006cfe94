/*
 * Shows travel proposals between two places, driven by one TravelSearch that is built from intent
 * extras and then changed in place by the filter dialog, the time picker, place-search results and
 * adapter callbacks. Every change ends in runSearch, which picks a view-model call based on
 * whether the two ends are equal, whether either end is the device location, and the state of
 * location permission and services. The view model answers through LiveData: results replace the
 * list, tripResults are appended with a footer, and loading drives the pull-to-refresh spinner.
 * onCreate must set up the view model and merge the stored preferences before the first runSearch.
 */
package no.calvadex.reise.travel.results

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.di.ViewIds
import app.extensions.AccessibilityAnnouncer.getFirebaseAnalytics
import app.extensions.AccessibilityAnnouncer.isLocationPermissionGranted as hasLocationPermission
import app.extensions.AccessibilityAnnouncer.isLocationEnabled as isLocationAvailable
import app.extensions.AnalyticsExtKt.logEvent
import app.extensions.AccessibilityAnnouncer.isLocationPermissionGranted
import app.format.ActivityExtensions.navigateUpOrFinish
import app.format.ExtensionsKt.openAppSettings
import app.travel.TravelResultsViewModel
import app.travel.item.TravelProposalItem
import app.travel.parcel.PreviousTravelItem
import app.travels.ResultsFooterItem as LaterTravelsItem
import app.ui.situations.CrisisBanner
import adapter.AdapterItem
import travel.results.adapter.TravelResultsAdapter
import belvino.TravelFilterDialog
import belvino.TravelPreferences
import ui.datetimepicker.DateTimePickerFragment
import ui.datetimepicker.TimePickerCallback

import com.google.android.material.floatingactionbutton.FloatingActionButton

import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.TransportationType as TransportType
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.search.SearchActivity
import no.calvadex.reise.travel.NoLocationAvailableException

import org.joda.time.DateTime

class TravelResultsActivity : AppCompatActivity(), TravelFilterDialog.Listener, TimePickerCallback {
    private lateinit var viewModel: TravelResultsViewModel

    private val analytics by lazy { getFirebaseAnalytics(this) }

    /**
     * Built lazily on first access. A complete "travelSearch" extra is used as it is. Otherwise
     * the "fromPlace" and "toPlace" extras written by createIntent are required, and checkNotNull
     * throws IllegalStateException if either is missing. The fallback is built with true, two
     * nulls and an empty linkedSetOf, which is a mutable set, so the MutableSet casts in
     * applyTransportFilter and onCreate succeed for it.
     */
    private val travelSearch by lazy {
        intent.getParcelableExtra<TravelSearch>("travelSearch") ?: run {
            val fromPlace =
                checkNotNull(intent.getParcelableExtra<Place>("fromPlace")) { "From Place needed" }
            val toPlace =
                checkNotNull(intent.getParcelableExtra<Place>("toPlace")) { "To Place needed" }
            TravelSearch(fromPlace, toPlace, true, null, null, linkedSetOf())
        }
    }

    /**
     * This reads the adapter's current contents directly; searchLater, hasWalkOnlyTravel,
     * updateTravelList and the location branch of runSearch all decide from it.
     */
    val travelItems: List<Any?> get() = adapter.items

    /**
     * The first, unnamed callback receives new end places, asserts both are non-null, writes them
     * into the shared search and reruns it without refresh. The named callbacks route taps to
     * place search, the time picker, the permission request, app settings, the filter dialog and
     * paging.
     */
    private val adapter by lazy {
        TravelResultsAdapter(
            travelSearch,
            { from, to ->
                travelSearch.fromPlace = from!!
                travelSearch.toPlace = to!!
                runSearch(refresh = false)
            },
            fromClickCallback = { startPlaceSearch(true) },
            toClickCallback = { startPlaceSearch(false) },
            timePickerClickCallback = { showTimePicker() },
            requestPermissionCallback = { requestLocationPermission() },
            openSettingsCallback = { openAppSettings(activity) },
            filterClickListener = { showFilterDialog() },
            loadMoreTravels = { searchLater() },
            analytics = analytics
        )
    }

    /**
     * Pages forward from the last proposal in the list: if it starts at 14:05, the copy searches
     * from 14:06, so that trip is not returned again. Using a copy leaves the shared search time
     * unchanged. With no proposal in the list, nothing is loaded.
     */
    private fun searchLater() {
        val lastTravel =
            travelItems.findLast { it is TravelProposalItem } as? TravelProposalItem
        if (lastTravel != null) {
            val search = travelSearch.copy(
                searchTime =
                lastTravel.tripPattern.startTime
                    .plusMinutes(1)
            )
            viewModel.loadTravels(search)
        }
    }

    private var showTimeOptions = false
    private var refreshRequested = false
    /**
     * Both flags are stored so that onRequestPermissionsResult can repeat the search with the same
     * showTimeOptions once permission is granted.
     */
    private fun runSearch(refresh: Boolean = false, showTimeOptions: Boolean = false) {
        this.refreshRequested = refresh
        this.showTimeOptions = showTimeOptions
        // With identical ends, results are shown directly and location is never consulted.
        if (travelSearch.fromPlace == travelSearch.toPlace) {
            viewModel.showSearchResults(travelSearch)
        } else if (travelSearch.fromPlace is MyLocation ||
            travelSearch.toPlace is MyLocation
        ) {
            // Current results are shown first, with the negation of showTimeOptions passed to the
            // view model, and then permission is requested; the search continues in
            // onRequestPermissionsResult.
            if (!hasLocationPermission(activity)) {
                viewModel.updateResults(travelSearch, refresh, !showTimeOptions)
                requestLocationPermission()
            } else if (isLocationAvailable(activity)) {
                // transportModesChanged is fed from showTimeOptions and isMapUpdate from refresh;
                // the current adapter items are handed over so they can be combined with the new
                // results.
                viewModel.fetchAndCombine(
                    travelSearch = travelSearch,
                    context = this@TravelResultsActivity,
                    transportModesChanged = this.showTimeOptions,
                    adapterItems = travelItems,
                    isMapUpdate = refresh
                )
            } else {
                // Permission is granted but location is unavailable, so the error is reported
                // against a copy of the search.
                viewModel.handleError(NoLocationAvailableException(), travelSearch.copy())
            }
        } else {
            // Neither end is the device location, so no permission or location check is needed.
            viewModel.showAdapterItems(travelSearch, refresh, showTimeOptions, travelItems)
        }
    }

    // True if any item has no legs other than walking; items without legs count as well.
    private fun hasWalkOnlyTravel(): Boolean =
        travelItems
            .any { item -> (item as? TravelProposalItem)?.tripPattern?.legs.orEmpty().all { it is FootLeg } }

    private fun observeViewModel() {
        viewModel.results.observe(this, Observer { applyTravels(it) })
        viewModel.tripResults.observe(this, Observer { updateTravelList(it) })
        viewModel.loading.observe(this, Observer { applyRefreshing(it) })
    }

    /**
     * This is the paging path. Incoming trips are appended after the items already shown, not
     * swapped in.
     */
    private fun updateTravelList(list: List<Any?>) {
        var items = list

        // Drop the first trip that consists of a single walking leg.
        if (hasWalkOnlyTravel()) {
            // This runs only when the list already holds a walk-only or leg-less trip. Only the
            // first incoming trip made of a single foot leg is removed: a page [walk, bus] becomes
            // [bus], while a later walk-only trip in the page stays.
            val firstFootLeg = items.firstOrNull {
                (it as? TravelProposalItem)?.tripPattern
                    ?.legs
                    ?.run { size == 1 && first() is FootLeg } ?: false
            }
            if (firstFootLeg != null) {
                items = items.filter { it != firstFootLeg }
            }
        }
        // Every existing footer is filtered out and one new footer is added at the end, so the
        // list ends with exactly one; nulls are dropped before the adapter sees the list.
        val otherItems = travelItems.filter { it !is LaterTravelsItem }
        val newList = otherItems + items
        val finalList = newList + LaterTravelsItem()
        adapter.setMarkers(finalList.filterNotNull())
    }

    private fun applyRefreshing(loading: Boolean) {
        setRefreshing(loading)
    }

    /**
     * Unlike updateTravelList, this replaces the whole list with the view model's results, nulls
     * removed.
     */
    private fun applyTravels(list: List<Any?>) {
        adapter.setMarkers(list.filterNotNull())
    }

    /**
     * The shared set is cleared and refilled in place through a cast, so it must be mutable at
     * runtime; the refreshed search then uses the new types and extra time.
     */
    override fun applyTransportFilter(transportTypes: Set<TransportType>, extraTime: Int) {
        with(travelSearch) {
            (this.transportTypes as MutableSet<TransportType>).clear()
            (this.transportTypes as MutableSet<TransportType>).addAll(transportTypes)
            this.extraTime = extraTime
        }
        runSearch(refresh = true)
    }

    // Pull to Refresh
    private fun onRefresh() {
        // This uses the same non-refresh path as swapping places from the adapter.
        runSearch(refresh = false)
    }

    private fun onFilterClicked(v: View) {
        logEvent(analytics, getString(R.string.show_travel_filter))
        showFilterDialog()
    }

    /**
     * The tag check stops repeated taps from stacking a second filter dialog.
     */
    private fun showFilterDialog() {
        if (supportFragmentManager.findFragmentByTag("filter") == null) {
            TravelFilterDialog.newInstance(travelSearch).show(supportFragmentManager, "filter")
        }
    }

    private fun showTimePicker() {
        // The picker is shown only while the screen is resumed, because showing a DialogFragment
        // after state is saved throws. It gets a copy of the search, so edits reach the live
        // search only through onTimePicked.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            supportFragmentManager.findFragmentByTag("timePicker") == null
        ) {
            logEvent(analytics, getString(R.string.show_travel_time_settings))
            DateTimePickerFragment.newInstance(travelSearch.copy())
                .show(supportFragmentManager, "timePicker")
        }
    }

    private fun requestLocationPermission() {
        // Both permissions are requested together, and onRequestPermissionsResult requires both
        // grants in this order.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            REQUESTCODE_ACCESS_FINE_LOCATION
        )
    }

    private fun startPlaceSearch(start: Boolean) {
        val intent = SearchActivity.createIntent(this, true, start)
        // The request code tells onActivityResult which end of the trip to replace.
        startActivityForResult(intent, if (start) REQUESTCODE_FROM_SEARCH else REQUESTCODE_TO_SEARCH)
    }

    fun setRefreshing(isRefreshing: Boolean) {
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = isRefreshing
    }

    override fun onTimePicked(after: Boolean, time: DateTime?) {
        // The analytics event fires only when a time was already set and the new one differs, so
        // picking the first time is not logged. A null time is accepted and stored.
        if (travelSearch.searchTime != null && time != travelSearch.searchTime) {
            logEvent(analytics, getString(R.string.changed_trip_time_options))
        }
        travelSearch.isAfter = after
        travelSearch.searchTime = time
        runSearch(refresh = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other requests, and cancelled searches, are ignored.
        if ((requestCode != REQUESTCODE_FROM_SEARCH && requestCode != REQUESTCODE_TO_SEARCH) ||
            resultCode != RESULT_OK
        ) {
            return
        }

        val previousSearch: PreviousTravelItem? =
            data?.getParcelableExtra("previousTravelSearch")
        val searchResult: Place? = data?.getParcelableExtra("searchResult")

        // A chosen place replaces only the requested end, a previous search replaces both ends,
        // and with neither extra the unchanged search is still rerun.
        if (searchResult != null) {
            if (requestCode == REQUESTCODE_FROM_SEARCH) {
                travelSearch.fromPlace = searchResult
            } else {
                travelSearch.toPlace = searchResult
            }
        } else if (previousSearch != null) {
            travelSearch.fromPlace = previousSearch.fromPlace
            travelSearch.toPlace = previousSearch.toPlace
        }

        runSearch(refresh = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_results)
        viewModel = ViewModelProviders.of(this).get(TravelResultsViewModel::class.java)
        // retryable reflects the permission state at creation only.
        viewModel.retryable = isLocationPermissionGranted(this)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).apply {
            setColorSchemeColors(*this@TravelResultsActivity.resources.getIntArray(R.array.transport_colors))
        }
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener { onRefresh() }

        findViewById<RecyclerView>(ViewIds.travelList).adapter = adapter

        findViewById<RecyclerView>(ViewIds.travelList).setHasFixedSize(true)
        // Removing the item animator means list updates are applied without animation.
        findViewById<RecyclerView>(ViewIds.travelList).itemAnimator = null

        findViewById<FloatingActionButton>(ViewIds.filterButton).setOnClickListener(::onFilterClicked)

        if (resources.getBoolean(R.bool.crisesEnabled)) {
            CrisisBanner(this)
        }

        // Stored transport types are added to whatever the search already holds, while extra time
        // is overwritten with the stored minimum change time.
        travelSearch.apply {
            (transportTypes as MutableSet<TransportType>).addAll(TravelPreferences.getTransportTypes(this@TravelResultsActivity))
            extraTime = TravelPreferences.getMinChangeTime(this@TravelResultsActivity)
        }

        observeViewModel()

        // firstLoad is true here, so the first search runs with showTimeOptions set.
        runSearch(
            showTimeOptions = firstLoad
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateUpOrFinish(this, null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending view-model work is dropped when the screen is destroyed.
        viewModel.clearDisposables()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUESTCODE_ACCESS_FINE_LOCATION) {
            // Index 0 is fine and index 1 is coarse location, matching the order requested; a
            // single grant, a denial or an empty result ends in a SecurityException error.
            if (grantResults.size > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                runSearch(showTimeOptions = showTimeOptions)
            } else {
                viewModel.handleError(SecurityException(), travelSearch)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar title is set on every resume.
        findViewById<Toolbar>(ViewIds.toolbar).findViewById<TextView>(ViewIds.toolbarTitle).text =
            getString(R.string.select_journey)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private var firstLoad = true

    val activity: TravelResultsActivity
        get() = this

    companion object {
        private const val REQUESTCODE_FROM_SEARCH = 1
        private const val REQUESTCODE_TO_SEARCH = 2
        /**
         * This code only has to differ from other permission request codes; the place-search codes
         * arrive through onActivityResult instead.
         */
        private const val REQUESTCODE_ACCESS_FINE_LOCATION = 1

        /**
         * Only the two place extras are supplied, so travelSearch falls back to its defaults and
         * onCreate merges in the stored preferences.
         */
        fun createIntent(context: Context, fromPlace: Place, toPlace: Place): Intent {
            return Intent(context, TravelResultsActivity::class.java).apply {
                putExtra("fromPlace", fromPlace)
                putExtra("toPlace", toPlace)
            }
        }
    }
}
