/*
 * Drives a journey-planner screen: it keeps a from/to place pair, mirrors every change of that
 * pair into a ValraFenPresenter, and shows the presenter's result items through a
 * TravelListAdapter. List callbacks, the filter button and pull-to-refresh turn user actions into
 * presenter refreshes or into launches of search, saved-place and travel-result screens. Results
 * come back through onActivityResult and onRequestPermissionsResult, distinguished by the request
 * codes at the end of the file. The presenter is attached in onViewCreated, refreshed in onResume,
 * has its timers stopped in onPause and is torn down in onDestroyView.
 */
package app.valrafen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import defaults.InfoMessageItem
import extensions.firebaseAnalytics
import extensions.hasLocationPermission
import extensions.logEvent
import kotlinx.android.synthetic.main.fragment_find_journey.*
import listitems.ResultItem
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.main.MainActivity
import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.search.SearchActivity
import no.calvadex.reise.settings.myplaces.editmyplace.EditMyPlaceActivity
import no.calvadex.reise.travel.results.TravelResultsActivity
import selection.SelectableItem
import app.travel.parcel.PreviousTravelItem
import travel.adapter.TravelListAdapter
import belvino.TravelFilterDialog as TravelPreferencesDialog
import preferences.WidgetPreferences

class ValraFenFragment : Fragment(), ValraFenView, TravelPreferencesDialog.Listener {

    /**
     * The initializer bypasses the setter, so the presenter first receives a from place when
     * onCreate reassigns this property.
     */
    private var fromPlace: Place? = MyLocation()
        set(value) {
            field = value
            // Each assignment is forwarded, so the presenter always sees the same pair as the
            // fragment.
            viewModel.fromPlace = value
        }

    private var toPlace: Place? = null
        set(value) {
            field = value
            viewModel.toPlace = value
        }

    private val analytics by lazy { firebaseAnalytics(getFragmentActivity()) }

    /**
     * Built on first use; the cast needs the fragment to be attached to an AppCompatActivity by
     * then.
     */
    private val adapter by lazy {
        TravelListAdapter(
            activity as AppCompatActivity,
            { from, to ->
                fromPlace = from
                toPlace = to
            },
            { openSearch(true) },
            { openSearch(false) },
            { places ->
                analytics.logEvent(getString(R.string.did_delete_my_place))
                viewModel.removePlaces(places as List<MyPlace>)
            },
            { requestLocation(true) },
            {
                // Dismissing the card and then refreshing the displayed journeys removes the card
                // from the list without waiting for a new search.
                viewModel.dismissPermissionCard()
                viewModel.refreshDisplayedJourneys()
            },
            createPlaceCallback(),
            { showFilterDialog() },
            { removeInfoMessage() },
            analytics
        )
    }

    private val viewModel by lazy { ValraFenPresenter() }

    override fun getJourneyItems() = adapter.currentItems
    override fun getHostActivity(): Activity = requireActivity()
    override fun getFragmentActivity(): FragmentActivity = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to MyLocation when the fragment was created without newInstance; the setter
        // hands the value to the presenter.
        fromPlace = arguments?.getParcelable<Place>(KEY_FROM_PLACE) ?: MyLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_find_journey, container, false)

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).run {
            setToolbarTitle(getString(R.string.title_travel_planner))
            selectNavigationItem(0)
        }
        // Redraws the current items first, then asks for fresh journeys; onPause stops the timers
        // this cycle relies on.
        viewModel.refreshDisplayedJourneys()
        viewModel.refreshJourneys()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTimers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.attachView(this)

        swipeRefreshList.apply {
            setHasFixedSize(true)
            adapter = this@ValraFenFragment.adapter
            itemAnimator = null
        }

        (swipeRefresh).apply {
            setColorSchemeColors(*resources.getIntArray(R.array.transport_colors))
            // A pull is a user-triggered refresh; hideRefreshing stops the spinner once the
            // presenter is done.
            setOnRefreshListener(::reloadTravels)
        }

        btnFilter.setOnClickListener { onFilterClicked(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both branches call refreshJourneys, so the list is reloaded whether or not both location
        // permissions were granted.
        when (requestCode) {
            REQUEST_CODE_MY_PLACE_PERMISSIONS -> {
                when {
                    grantResults.size >= 2 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED -> {
                        viewModel.refreshJourneys()
                    }
                    else -> viewModel.refreshJourneys()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_FROM_SEARCH, REQUEST_CODE_DESTINATION_SEARCH -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A picked place takes precedence; a previous route is used only when no
                    // single place came back, and it replaces both ends at once.
                    val previousDatabaseRoute = data?.getParcelableExtra<PreviousTravelItem>(PLANNER_PREVIOUS_TRAVEL_SEARCH)
                    val newPlace = data?.getParcelableExtra<Place>(EXTRA_SEARCH_RESULT)
                    if (newPlace != null) {
                        if (requestCode == REQUEST_CODE_FROM_SEARCH) fromPlace = newPlace
                        else toPlace = newPlace
                    } else if (previousDatabaseRoute != null) {
                        fromPlace = previousDatabaseRoute.fromPlace
                        toPlace = previousDatabaseRoute.toPlace
                    }

                    // Order matters: startTravelSearch launches only when both ends are set and
                    // then resets toPlace to null. That makes requestLocation take its early
                    // branch and just refresh; for example, from MyLocation to a picked stop
                    // launches the results screen and then refreshes without a prompt.
                    viewModel.refreshDisplayedJourneys()
                    startTravelSearch()
                    requestLocation(forceRequest = false)
                }
            }
            REQUEST_CODE_MY_PLACES -> {
                // Returning from a saved-place screen asks for fine and coarse location only when
                // it is missing; the answer arrives under REQUEST_CODE_MY_PLACE_PERMISSIONS.
                if (!hasLocationPermission(getFragmentActivity())) {
                    ActivityCompat.requestPermissions(
                        getFragmentActivity(),
                        arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
                        REQUEST_CODE_MY_PLACE_PERMISSIONS
                    )
                }
            }
        }
    }

    override fun hideRefreshing() {
        // The safe call skips the update when the synthetic view lookup yields null, such as after
        // the view is gone.
        swipeRefresh?.isRefreshing = false
    }

    override fun showJourneyItems(items: List<ResultItem>) {
        // The info card is always appended after the journey items.
        if (shouldShowInfoMessage(items)) {
            adapter.setMarkers(items + InfoMessageItem())
        } else adapter.setMarkers(items)
    }

    override fun openMyPlaceEditor() {
        startActivityForResult(EditMyPlaceActivity.createIntent(getFragmentActivity()), REQUEST_CODE_MY_PLACES)
    }

    override fun showTooManyMyPlacesDialog() {
        val builder = AlertDialog.Builder(getFragmentActivity(), R.style.RuterDialog)
        builder.setTitle(resources.getString(R.string.sorry))
        builder.setMessage(resources.getString(R.string.too_many_my_places))
        builder.setPositiveButton(resources.getString(R.string.close_message)) { _, _ -> }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Both arguments are ignored; any filter change simply triggers a user-triggered reload.
     */
    override fun onTransportTypesChanged(transportTypes: Set<String>, selectedOption: Int) {
        viewModel.refreshJourneys(userTriggered = true)
    }

    private fun reloadTravels() {
        viewModel.refreshJourneys(userTriggered = true)
    }

    private fun createPlaceCallback(): ((MyPlace?) -> Unit) = { myPlace ->
        when {
            // A null place is the add action: it logs the click and reloads the initial journeys
            // instead of opening a screen.
            myPlace == null -> {
                analytics.logEvent(getString(R.string.did_click_add_my_place))
                viewModel.loadInitialJourneys()
            }

            else -> {
                // Routes straight to a saved place, or opens the editor when the place is not set yet
                val intent = myPlace.place?.let {
                    TravelResultsActivity.createIntent(getFragmentActivity(), MyLocation(), it)
                } ?: run {
                    analytics.logEvent(getString(R.string.did_click_empty_my_place))
                    EditMyPlaceActivity.createIntent(getFragmentActivity(), myPlace)
                }
                // Both targets share REQUEST_CODE_MY_PLACES, so returning from either one leads to
                // the location permission check.
                startActivityForResult(intent, REQUEST_CODE_MY_PLACES)
            }
        }
    }

    private fun onFilterClicked(view: View) {
        analytics.logEvent(getString(R.string.show_travel_filter))
        showFilterDialog()
    }

    private fun showFilterDialog() {
        // Returns quietly when detached, and the tag lookup keeps a second tap from stacking
        // another dialog.
        val fragmentManager = fragmentManager ?: return
        if (fragmentManager.findFragmentByTag(TAG_FILTER) != null) return
        TravelPreferencesDialog.newInstance(viewModel.defaultSearch()).apply {
            // Targeting this fragment links the dialog to the Listener implemented here.
            setTargetFragment(this@ValraFenFragment, 0)
        }.also {
            it.show(fragmentManager, TAG_FILTER)
        }
    }

    private fun removeInfoMessage() {
        // Nothing happens without an info item; otherwise a copy minus that item replaces the
        // adapter's list.
        val infoMessage = getJourneyItems().find { it is InfoMessageItem } ?: return
        getJourneyItems().toMutableList().also {
            it.remove(infoMessage)
        }.let { adapter.setMarkers(it) }
    }

    /**
     * Skips the prompt and just refreshes when permission is held, either end is missing, or
     * neither end is MyLocation, unless forceRequest is set. For example, from MyLocation to a
     * stop without permission prompts; forceRequest true prompts even when permission is already
     * granted.
     */
    private fun requestLocation(forceRequest: Boolean = false) {
        val fromPlace = fromPlace
        val toPlace = toPlace
        if ((hasLocationPermission(getFragmentActivity()) || fromPlace == null || toPlace == null ||
                (fromPlace !is MyLocation && toPlace !is MyLocation)) && !forceRequest
        ) {
            viewModel.refreshJourneys()
            return
        }
        ActivityCompat.requestPermissions(
            getFragmentActivity(),
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            REQUEST_CODE_MY_PLACE_PERMISSIONS
        )
    }

    private fun shouldShowInfoMessage(
        markers: List<ResultItem>
    ): Boolean {
        // Activity-scoped private preferences hold the seen flag.
        val preferences = getFragmentActivity().getPreferences(Context.MODE_PRIVATE) ?: return false

        return when {
            // A seen flag or an info item already in the list rules the card out, which prevents
            // duplicates.
            preferences.getBoolean(PREFS_KEY_INFO_MESSAGE_SEEN, false) -> false
            markers.any { it is InfoMessageItem } -> false
            markers.any { it is SelectableItem } -> {
                val hasImportantIncidents = markers.any {
                    it is SelectableItem && it.myPlace.place == null
                }

                // The card is shown only when some SelectableItem has no place and
                // WidgetPreferences reports enabled.
                hasImportantIncidents && WidgetPreferences.isEnabled(getFragmentActivity())
            }
            else -> false
        }
    }

    private fun openSearch(isClickFromPlace: Boolean) {
        analytics.logEvent(
            if (isClickFromPlace) getString(R.string.click_from_place) else getString(R.string.click_to_place)
        )
        val searchActivityIntent = SearchActivity.createIntent(
            context = getFragmentActivity(),
            fromTravelPlanner = true,
            isFromPlace = isClickFromPlace
        )
        // Codes 1 and 2 tell onActivityResult which end of the trip the result replaces.
        val requestCode = if (isClickFromPlace) REQUEST_CODE_FROM_SEARCH else REQUEST_CODE_DESTINATION_SEARCH
        startActivityForResult(searchActivityIntent, requestCode)
    }

    private fun startTravelSearch() {
        val fromPlace = fromPlace ?: return
        val toPlace = toPlace ?: return

        // The pair is reset before launching, so on return the planner starts again from
        // MyLocation with no destination; the setters forward this to the presenter.
        this.fromPlace = MyLocation()
        this.toPlace = null

        val intent = TravelResultsActivity.createIntent(getFragmentActivity(), fromPlace, toPlace)
        startActivity(intent)
    }

    companion object {
        /**
         * The from place goes into the arguments bundle, which onCreate reads and which the
         * framework restores when the fragment is recreated.
         */
        fun newInstance(fromPlace: Place): ValraFenFragment {
            val fragment = ValraFenFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_FROM_PLACE, fromPlace)
            fragment.arguments = bundle
            return fragment
        }
    }
}

private const val KEY_FROM_PLACE = "fromPlace"

private const val TAG_FILTER = "filter"

private const val PREFS_KEY_INFO_MESSAGE_SEEN = "infoMessage"

private const val PLANNER_PREVIOUS_TRAVEL_SEARCH = "previousTravelSearch"

private const val EXTRA_SEARCH_RESULT = "searchResult"

/**
 * Request codes must stay distinct, because onActivityResult and onRequestPermissionsResult branch
 * on them alone.
 */
private const val REQUEST_CODE_DESTINATION_SEARCH = 2

private const val REQUEST_CODE_FROM_SEARCH = 1

private const val REQUEST_CODE_MY_PLACE_PERMISSIONS = 3

private const val REQUEST_CODE_MY_PLACES = 4
