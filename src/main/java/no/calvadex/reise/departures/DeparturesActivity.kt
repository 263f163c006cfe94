/*
 * Shows the departures for one stop or quay passed in the launching intent, with one pager tab per
 * transport mode. onCreate reads the place and builds a pager sized by its modes. onResume
 * attaches the view model observers once, starts a Timer that reloads departures every 45 seconds
 * (using the last known location when permission allows), and wires swipe-to-refresh. An
 * ErrorState collapses the pager to a single page and hides the tabs, and the next SuccessState
 * rebuilds it. onPause cancels the timer and stores the selected tab per stop id, which later
 * pager setups select again.
 */
package no.calvadex.reise.departures

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.di.ViewIds
import pager.DeparturesPagerAdapter
import app.extensions.AccessibilityAnnouncer
import app.extensions.AnalyticsExtKt as Analytics
import extensions.toTransportationType
import app.format.ActivityExtensions
import app.format.PlaceNavigator
import app.mapprefs.MapPreferences
import states.DepartureState
import states.ErrorState
import states.SuccessState
import app.ui.situations.CrisisBanner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import departure.ui.DeparturesViewModel
import viewmodel.NoticeState
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.MainApplication
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.Quay
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.ui.view.InfoBubbleView
import no.calvadex.reise.util.NonSwipeableViewPager
import java.util.Timer
import java.util.TimerTask

class DeparturesActivity : AppCompatActivity() {

	private lateinit var stopId: String
	private lateinit var stopName: String
	private lateinit var transportModes: List<TransportMode>
	/**
	 * Created anew on each resume and cancelled and nulled in onPause; while null,
	 * startPeriodicRefresh schedules nothing, so a location callback arriving after a pause starts
	 * no refresh.
	 */
	private var timer: Timer? = null
	private lateinit var viewModel: DeparturesViewModel
	/**
	 * Kept so updateSortTitle can retitle the sort item; any label arriving before the menu exists
	 * is dropped.
	 */
	private var menu: Menu? = null
	private val analytics by lazy {
		AccessibilityAnnouncer.getAnalytics(this)
	}
	/**
	 * Cleared by the first quay-groups emission; after that, resuming shows the spinner and later
	 * quay-group emissions are ignored.
	 */
	private var isFirstLoad = true;
	/**
	 * Set when an error swaps in the single-page adapter, so the next success knows to rebuild the
	 * full pager.
	 */
	private var pagerCollapsed = false
	private val locationClient: FusedLocationProviderClient by lazy {
		LocationServices.getFusedLocationProviderClient(this)
	}

	companion object IntentLauncher {
		/**
		 * onCreate accepts only a StopPlace or Quay under this key, so other Place types make the
		 * screen throw.
		 */
		fun createIntent(context: Context, place: Place): Intent {
			return Intent(context, DeparturesActivity::class.java).apply {
				putExtra("PLACE", place)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = ViewModelProvider(this).get(DeparturesViewModel::class.java)
		setContentView(R.layout.activity_departures)
		setSupportActionBar(findViewById(ViewIds.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		MainApplication.component.inject(this)

		// Anything other than a StopPlace or Quay under "PLACE" (or a shortcut's STOP_ID), including
		// a missing extra, throws, so the screen never opens without a stop id.
		val place: Place = intent.getParcelableExtra<Parcelable>("PLACE") as? StopPlace
			?: intent.getParcelableExtra<Parcelable>("PLACE") as? Quay
			?: intent.getStringExtra("STOP_ID")?.let { StopPlace(it, intent.getStringExtra("STOP_NAME").orEmpty(), "", "", LatLng(0.0, 0.0),
				intent.getStringArrayExtra("STOP_MODES").orEmpty().map { mode -> TransportMode.valueOf(mode) }) }
			?: throw IllegalStateException("StopPlace or Quay needed")
		stopId = place.id
		stopName = place.name
		// A StopPlace gives its whole mode list; any other place is cast to Quay and gives one
		// mode, e.g. a bus quay gives listOf(BUS) and one tab.
		transportModes = (place as? StopPlace)?.transportModes ?: listOf((place as Quay).transportMode)

		// Initial pager from the intent's modes; the first quay-groups emission replaces it
		// through handleTransportModes.
		setupViewPager(transportModes.size)


		findViewById<Toolbar>(ViewIds.toolbar).findViewById<TextView>(ViewIds.toolbarTitle).text = stopName
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		this.menu = menu
		menuInflater.inflate(R.menu.fragment_departures, menu)
		// The label comes back through getSortingLabelLive to updateSortTitle, which needs
		// this.menu, hence the assignment above.
		viewModel.loadSortingName(this)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onDestroy() {
		super.onDestroy()
		viewModel.clearDisposables()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.sort_by -> {
				// Stored 1 becomes 0 and any other stored value becomes 1; the analytics label is
				// taken from the new order.
				val newSorting = if (MapPreferences.getSortOrder(this) == 1) 0 else 1
				Analytics.logEvent(analytics, getString(getSortLabelRes(newSorting)))

				viewModel.changeSorting(this, newSorting)
			}
			android.R.id.home -> {
				ActivityExtensions.navigateUpOrFinish(this, null)
			}
			R.id.refresh -> {
				Analytics.logEvent(analytics, getString(R.string.refresh_button_clicked))
				startRefreshing()
				// The spinner started above is cleared when the departure-state observer receives
				// a SuccessState or ErrorState.
				viewModel.loadDepartures(stopId, this)
			}
			R.id.show_in_map -> {
				Analytics.logEvent(analytics, getString(R.string.context_menu_show_in_map))
				// These map and travel actions do nothing while the view model has no stopPlace.
				viewModel.stopPlace?.let {
					PlaceNavigator.openPlaceAsOrigin(this, it)
				}
			}
			R.id.travel_from -> {
				Analytics.logEvent(analytics, getString(R.string.context_menu_travel_from))
				viewModel.stopPlace?.let {
					PlaceNavigator.openPlaceOnMain(this, it)
				}
			}
			R.id.travel_to -> {
				Analytics.logEvent(analytics, getString(R.string.context_menu_travel_to))
				viewModel.stopPlace?.let {
					PlaceNavigator.openTravelResults(this, it)
				}
			}
			else -> return super.onOptionsItemSelected(item)
		}

		return true
	}

	override fun onPause() {
		super.onPause()
		timer?.cancel()
		timer?.purge()
		timer = null
		// Saved index is read back by selectTabForStop whenever the pager is rebuilt for this
		// stop.
		MapPreferences.putStopValue(this, stopId, findViewById<TabLayout>(ViewIds.tabLayout).selectedTabPosition)

	}

	override fun onResume() {
		super.onResume()
		// Show the refresh indicator when coming back to an already loaded screen
		if (!isFirstLoad) {
			startRefreshing()
		}
		// The screen's observers outlive a pause, so they are added on the first resume only.
		if (!viewModel.getQuayGroupsLive().hasObservers()) observeViewModel()
		requestLocationAndRefresh()
		if (resources.getBoolean(R.bool.crisesEnabled)) {
			CrisisBanner(this)
		}
		// Keeps up to four pages on each side of the current one alive instead of recreating them.
		findViewById<NonSwipeableViewPager>(ViewIds.viewPager).offscreenPageLimit = 4
		// Runs on every resume; setting the listener again replaces the previous one.
		setupSwipeRefresh()
	}

	@StringRes
	private fun getSortLabelRes(sortingOrder: Int): Int {
		// 0 maps to the departure-time label; every other value maps to the line-number label.
		return if (sortingOrder == 0) R.string.event_sort_departure_time else R.string.event_sort_line_number
	}


	private fun observeViewModel() {


		viewModel.getDepartureState().observe(this, { result -> handleDeparturesResult(result) })

		viewModel.getQuayGroupsLive().observe(this, { groups -> handleTransportModes(groups) })

		viewModel.getSortingLabelLive().observe(this, { label -> updateSortTitle(label) })

		viewModel.getRefreshState().observe(this, { state -> handleNoticeState(state) })


		// The tip bubble shows only while this preference is set; closing it or the sorting-dialog
		// signal clears the preference so it stays hidden on later visits.
		if (MapPreferences.getShowQuayTip(this)) {
			val infoBubbleView = findViewById<InfoBubbleView>(ViewIds.infoBubble).apply {
				visibility = View.VISIBLE
			}
			infoBubbleView.setOnCloseClickedListener {
				MapPreferences.setShowQuayTip(this, false)
				infoBubbleView.hide()
			}
			// This observer is registered only when the tip is shown at observation time.
			viewModel.getSortingDialogVisible().observe(this, { isClicked -> handleInfoDismissed(isClicked) })
		}

	}

	private fun handleDeparturesResult(result: DepartureState?) {
		result?.let {
			when {
				result is SuccessState -> {
					stopRefreshing()
					// Restores the per-mode pager after an error collapsed it to one page.
					if (pagerCollapsed) {
						pagerCollapsed = false
						setupViewPager(transportModes.size)
					}
					// With no departures the tip bubble is hidden.
					if (result.items.isEmpty()) {
						findViewById<InfoBubbleView>(ViewIds.infoBubble).hide()
					}
					findViewById<TabLayout>(ViewIds.tabLayout).visibility = View.VISIBLE
				}
				result is ErrorState -> {
					findViewById<InfoBubbleView>(ViewIds.infoBubble).hide()
					stopRefreshing()
					// One page replaces the per-mode pages and the tabs are hidden; pagerCollapsed
					// lets the next success undo this.
					findViewById<ViewPager>(ViewIds.viewPager).adapter = DeparturesPagerAdapter(supportFragmentManager, 1)
					pagerCollapsed = true
					findViewById<TabLayout>(ViewIds.tabLayout).visibility = View.GONE;
				}
			}
		}
	}

	private fun handleTransportModes(groups: List<TransportMode>) {
		// Only the first emission rebuilds the pager, so periodic reloads do not reset the tabs
		// and selection.
		if (isFirstLoad) {
			isFirstLoad = false
			transportModes = groups
			setupViewPager(groups.size)
		}
	}

	private fun updateSortTitle(label: String?) {
		label?.let {
			menu?.findItem(R.id.sort_by)?.apply {
				setTitle((label))
			}
		}
	}

	private fun handleNoticeState(state: NoticeState?) {
		// Only NONE is handled; any other state, including null, leaves the bubble as it is.
		when(state) {
			NoticeState.NONE -> {
				findViewById<InfoBubbleView>(ViewIds.infoBubble).visibility = View.GONE
			}
		}
	}

	private fun handleInfoDismissed(isClicked: Boolean?) {
		isClicked?.let {
			if (it) {
				MapPreferences.setShowQuayTip(this, false)
				findViewById<InfoBubbleView>(ViewIds.infoBubble).hide()
			}
		}

	}

	private fun setupSwipeRefresh() {

		findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.apply {
			setOnRefreshListener {
				Analytics.logEvent(analytics, getString(R.string.pull_to_refresh_departures_for_stop))
				startRefreshing()
				viewModel.loadDepartures(stopId, this@DeparturesActivity)
			}
			resources.getIntArray(R.array.transport_colors).also {
				// The colour array is spread so each entry becomes one colour of the spinner's
				// cycle.
				setColorSchemeColors(*it)
			}
		}
	}

	private fun setupViewPager(size: Int) {


		val viewPager = findViewById<ViewPager>(ViewIds.viewPager)
		viewPager.adapter = DeparturesPagerAdapter(supportFragmentManager, size)
		val tabLayout = findViewById<TabLayout>(ViewIds.tabLayout)


		// Example: three modes with large fonts gives scrollable tabs; two modes, or normal fonts,
		// gives fixed tabs.
		if (AccessibilityAnnouncer.isLargeFont(this) && size > 2) {
			tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
		} else {
			tabLayout.tabMode = TabLayout.MODE_FIXED
		}
		// Linking recreates the tabs from the adapter, so custom views must be attached afterwards
		// and the saved tab selected last.
		tabLayout.setupWithViewPager(viewPager)
		setupTabs(transportModes)
		selectTabForStop()
	}

	private fun selectTabForStop() {
		// getTabAt yields null for an out-of-range index, e.g. a saved index of 2 when only one
		// page exists, so nothing is selected then.
		val tab = findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(MapPreferences.getStopValue(this, stopId))
		if (tab != null) {
			tab.select()
		}
	}

	private fun setupTabs(groups: List<TransportMode>) {

		// Tab i is paired with groups[i]; when there are fewer tabs than groups, getTabAt returns
		// null and that group is skipped.
		for (i in groups.indices) {
			val customTab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null)
			customTab.findViewById<TextView>(ViewIds.transportModeName).text = getString(toTransportationType(groups[i]).transportName)
			customTab.findViewById<ImageView>(ViewIds.transportModeIcon).setImageDrawable(getDrawable(toTransportationType(groups[i]).iconResource))
			findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(i)?.customView = customTab
			findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(i)?.text = getString(toTransportationType(groups[i]).transportName)

		}
	}

	private fun startPeriodicRefresh(latLng: LatLng? = null) {
		timer?.apply {
			// Delay 0 runs the first load at once, then every 45000 ms (45 s) on the timer's own
			// thread; the location captured when scheduling is reused by every run.
			schedule(object : TimerTask() {
				override fun run() {
					viewModel.loadDepartures(stopId, this@DeparturesActivity, latLng)
				}
			}, 0, 45000)
		}
	}

	private fun requestLocationAndRefresh() {

		timer = Timer()

		if (AccessibilityAnnouncer.isLocationPermissionGranted(this)) {

			// Every outcome of the location lookup (a fix, a null location, cancellation or
			// failure) still starts the periodic refresh, falling back to no location.
			locationClient.lastLocation.addOnSuccessListener { location ->
				if (location != null) {
					startPeriodicRefresh(LatLng(location.latitude, location.longitude))
				} else {
					startPeriodicRefresh()
				}
			}.addOnCanceledListener {
				startPeriodicRefresh()
			}.addOnFailureListener {
				startPeriodicRefresh()
			}
		} else {
			startPeriodicRefresh()
		}
	}

	/**
	 * Null-safe so it is a no-op when the layout has no swipe-refresh view.
	 */
	fun stopRefreshing() {
		findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.let {
			it.isRefreshing = false
		}
	}

	fun startRefreshing() {
		findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.let {
			it.isRefreshing = true
		}
	}


}
