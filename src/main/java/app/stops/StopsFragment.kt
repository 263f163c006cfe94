/*
 * Shows a list of nearby stops or favorite departures in a RecyclerView, switching between two tab
 * modes: tab 0 asks the presenter to refresh, and tab 1 reads the last known device location and
 * asks the presenter for favorites near it, or for favorites without a position when none is
 * available. The presenter is attached in onViewCreated, detached in onStop, and reports back
 * through the StopsView methods such as showItems, showRefreshing and hideRefreshing. A favorite
 * departure group id passed as an argument forces tab 1 and a forced refresh on resume. When
 * applyFavoriteSelection later receives groups, a group matching that id opens
 * DeparturePathwayActivity, and the id is cleared either way. Coroutines run on the main
 * dispatcher and end when the job is cancelled in onDestroy.
 */
package app.stops

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.ViewIds
import app.extensions.AccessibilityAnnouncer
import app.extensions.AnalyticsExtKt.logEvent
import settings.openAppSettings
import app.places.MyPlaceDefinedItem
import app.search.places.PlaceSearchItem
import search.adapter.ListItem
import search.place.PlaceItem
import selection.ItemListing
import home.HomeAdapter
import permissions.PermissionRequester
import preferences.TabPreferences
import app.loading.LoadingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.departurepathway.DeparturePathwayActivity
import no.calvadex.reise.main.MainActivity
import no.calvadex.reise.model.DepartureGroup
import no.calvadex.reise.search.SearchActivity
import no.calvadex.reise.util.recyclerviewutils.WrapContentLinearLayoutManager

class StopsFragment : Fragment(), StopsView {
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    override var tabIndex: Int = 0
    private var favoriteGroupId: String? = null
    private val job = Job()
    /**
     * Launches on this scope stop when the job is cancelled in onDestroy, so a pending delayed
     * update never runs after destruction.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    private val analytics by lazy { AccessibilityAnnouncer.getAnalytics(requireContext()) }
    /**
     * Callbacks are passed to HomeAdapter by position, so their order matters. They route to the
     * permission request, app settings, location source settings, tab switching, search, place
     * picking, location refresh, and removing loading rows.
     */
    private val adapter: HomeAdapter by lazy {
        HomeAdapter(
            requireContext(),
            analytics, {
                presenter.requestPermission2()
            }, {
                openAppSettings(requireActivity())
            }, {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }, { value: Any ->
                selectTab(value as Int, false)
            }, {
                openSearch()
            }, {
                onPlacePicked(it as ListItem)
            }, { requestLocation() }, {
                // After a 10 ms delay, the current items are shown again without any LoadingItem
                // rows. showItems also stops the refresh spinner.
                scope.launch {
                    delay(10L)
                    showItems(getItems().filterNot { it is LoadingItem })
                }
            }
        )
    }
    /**
     * Built on first use, which needs the fragment to be attached, because requireContext throws
     * otherwise.
     */
    private val presenter by lazy { FavoriteDeparturesPresenter(PermissionRequester(this), requireContext()) }

    override fun getRequireActivityHost(): FragmentActivity {
        return requireActivity()
    }

    override fun getFavoriteGroupId(): String {
        // Returns an empty string when no favorite group id was given.
        return favoriteGroupId ?: ""
    }

    override fun getHasFavoriteGroup(): Boolean {
        return !favoriteGroupId.isNullOrEmpty()
    }

    override fun getItems(): List<ItemListing> {
        return adapter.items
    }


    /**
     * The key is the quay id, the line public code and the front text joined with no separator.
     * For example, quay "Q1", code "5" and front "Sentrum" give "Q15Sentrum". findLast means the
     * last group wins when several produce the same key.
     */
    override fun applyFavoriteSelection(items: List<DepartureGroup>) {
        val favorite = favoriteGroupId
        if (!favorite.isNullOrBlank()) {
            val selected = items.findLast {
                it.run {
                    "${quay.id}${line.publicCode}${frontText}" == favorite
                }
            }
            // The id is cleared before checking for a match, so the pathway screen opens at most
            // once, even if later lists would match.
            favoriteGroupId = null
            activity?.run {
                if (selected != null) {
                    val intent = DeparturePathwayActivity.createIntent(
                        requireContext(),
                        selected.toDepartureGroupBundle()
                    )
                    startActivity(intent)
                }
            }
        }
    }

    override fun showItems(items: List<ItemListing>) {
        adapter.setItems(items)
        hideRefreshing()
    }

    companion object {
        /**
         * The argument key must match the one read back in onViewCreated.
         */
        fun newInstance(favoriteDepartureGroupId: String): StopsFragment {
            val fragment = StopsFragment()
            val bundle = Bundle()
            bundle.putString("favoriteDepartureGroupId", favoriteDepartureGroupId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stops, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.list)
        val layoutManager = WrapContentLinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        // A null item animator turns off change animations when the list is replaced.
        recyclerView.itemAnimator = null
        presenter.attachView(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(view.context)
        // The saved tab decides the first action: location permission is requested only when tab 0
        // was saved.
        tabIndex = TabPreferences.getSavedTab(requireActivity())
        if (tabIndex == 0) {
            presenter.requestPermission2()
        }
        favoriteGroupId = arguments?.getString("favoriteDepartureGroupId")
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
        // The saved tab is read again on each resume and is then overridden to 1 while a favorite
        // group id is pending.
        tabIndex = TabPreferences.getSavedTab(activity)
        (requireActivity() as? MainActivity)?.selectNavigationItem(1)
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        val colors: IntArray =
            swipeRefreshLayout.resources.getIntArray(R.array.transport_colors)
        swipeRefreshLayout.setColorSchemeColors(*colors)
        swipeRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }

        // favoriteGroupId stays set until applyFavoriteSelection clears it, so every resume before
        // then forces a refresh on tab 1.
        if (favoriteGroupId != null) {
            presenter.setForceRefresh(true)
            tabIndex = 1
        }

        selectTab(tabIndex, true)
    }

    /**
     * The index is saved before acting, so it is restored on the next resume. Pull-to-refresh is
     * enabled only for indices 0 and 1, and other indices do nothing more. The toggle event is
     * logged only for user switches, not for the call from onResume.
     */
    private fun selectTab(index: Int, launchFromResume: Boolean) {
        TabPreferences.saveTab(activity, index)
        tabIndex = index
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isEnabled =
            index in listOf(0, 1)
        when (index) {
            0 -> {
                if(!launchFromResume)
                    analytics?.let { logEvent(it, getString(R.string.did_toggle_nerby_and_favorites)) }
                presenter.refresh()
            }
            1 -> {
                if(!launchFromResume)
                    analytics?.let { logEvent(it, getString(R.string.did_toggle_nerby_and_favorites)) }
                requestLocation()
            }
        }
    }

    private fun onPlacePicked(item: ListItem) {

        // The event depends on the current tab: tab 0 logs a nearby pick, and every other tab logs
        // a favorite departure click.
        if (tabIndex == 0) {
            analytics?.let { logEvent(it, getString(R.string.did_pick_nearby_place)) }
        } else {
            analytics?.let { logEvent(it, getString(R.string.did_click_favorite_departure)) }
        }
        when (item) {
            is PlaceItem -> {
                // A PlaceItem without a places type is ignored. Item types other than the two
                // handled here also do nothing.
                val type = item.placesType ?: return
                PlaceSearchItem(
                    requireActivity(),
                    item.place,
                    listOf(type)
                ).onClick(requireView().findViewById(ViewIds.list))
            }
            is MyPlaceDefinedItem -> {
                item.myPlace.place?.onClick(requireActivity())
            }
        }
    }

    /**
     * Pull-to-refresh does the same work as selecting the current tab, with its own analytics
     * event.
     */
    private fun onRefreshRequested() {
        analytics?.let { logEvent(it, getString(R.string.event_update_pull)) }
        when (tabIndex) {
            0 -> presenter.refresh()
            1 -> requestLocation()
        }
    }

    /**
     * Every branch ends in one presenter call. A known location leads to fetchDepartureFavorites
     * with its coordinates. A null last location, a failure, a cancellation or disabled location
     * services lead to loadFavorites. The context is captured once, and the method returns early
     * when the fragment is not attached.
     */
    private fun requestLocation() {
        val context = context ?: return
        if (AccessibilityAnnouncer.isLocationEnabled(context)) {
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        presenter.fetchDepartureFavorites(
                            context,
                            LatLng(location.latitude, location.longitude)
                        )
                    } else {
                        presenter.loadFavorites(context)
                    }
                }
                .addOnFailureListener {
                    presenter.loadFavorites(context)
                }
                .addOnCanceledListener {
                    presenter.loadFavorites(context)
                }
        } else {
            presenter.loadFavorites(context)
        }
    }

    /**
     * The presenter stops receiving this view while stopped and is attached again only in
     * onViewCreated.
     */
    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    override fun onDestroy() {
        // Cancelling the job cancels every coroutine launched on scope.
        job.cancel()
        super.onDestroy()
    }

    override fun hideRefreshing() {
        // Does nothing when the view is gone, so presenter callbacks arriving after onDestroyView
        // do not throw.
        view?.findViewById<SwipeRefreshLayout?>(ViewIds.swipeRefresh)?.isRefreshing = false
    }

    override fun showRefreshing() {
        view?.findViewById<SwipeRefreshLayout?>(ViewIds.swipeRefresh)?.isRefreshing = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun updateTitle() {
        // Returns without changing the title when the fragment has no activity.
        val resources = activity?.resources ?: return
        val title = resources.getString(R.string.title_stops)
        (activity as MainActivity).setToolbarTitle(title)
    }


    private fun openSearch() {
        // Returns without starting search when the fragment has no context.
        val context = context ?: return
        startActivity(SearchActivity.createIntent(context, false, false, true, false))
    }
}
