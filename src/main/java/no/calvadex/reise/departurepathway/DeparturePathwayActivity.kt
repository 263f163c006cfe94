/*
 * Shows the stop calls of a chosen departure group, with one tab per entry from the bundle's tab
 * data, a notice banner and a situation banner for the group's own quay, a favorite toggle and
 * refresh by pull, menu or timer. onCreate reads the bundle from the intent, wires the toolbar,
 * refresh, banner clicks and view model observers, then builds the first tabs. onResume installs
 * the pager adapter, requests a refresh and starts a 45-second timer, which onPause cancels.
 * Results return through LiveData: a departure list result builds or rebuilds the tabs and then
 * sets the banners. A capacity result replaces the bundle's departures and loads calls for the
 * selected tab.
 */
package no.calvadex.reise.departurepathway

import app.departure.DepartureGroupPagerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
import app.ui.situations.CrisisBanner
import departures.DepartureTab as DepartureTabData
import app.departures.DepartureViewModel
import extensions.analyticsFor
import extensions.describeNotices
import extensions.describeSituations
import app.extensions.AnalyticsExtKt.logEvent
import kotlinx.android.synthetic.main.activity_departure_pathway.*
import kotlinx.android.synthetic.main.pathway_tab.view.*
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.deviations.NoticeActivity
import no.calvadex.reise.deviations.SituationActivity
import no.calvadex.reise.model.Capacity
import no.calvadex.reise.model.CapacityQuality
import no.calvadex.reise.model.DepartureGroupBundle
import no.calvadex.reise.model.Failure
import no.calvadex.reise.model.PathwayDeparture
import no.calvadex.reise.model.Resource
import no.calvadex.reise.model.Success
import no.calvadex.reise.model.entur.NoticeWrapper
import no.calvadex.reise.model.entur.PuckUtil
import no.calvadex.reise.model.entur.Situation
import pathway.Pathway
import views.setTint
import java.util.Timer
import java.util.TimerTask
import app.departures2.DeparturePathwayItem

class DeparturePathwayActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Read from the intent in onCreate; showDepartures later replaces its pathwayDepartures, so
     * tabs and loaded calls follow the latest capacity result.
     */
    private lateinit var departureGroupBundle: DepartureGroupBundle
    private var menu: Menu? = null
    private var favoriteToggleButton: MenuItem? = null
    private lateinit var viewModel: DepartureViewModel
    private var timer: Timer? = null
    /**
     * Assigned only when the base departure has notices, which is also when the notice banner is
     * shown; the banner's click handler reads it.
     */
    private lateinit var noticeWrapper: NoticeWrapper
    /**
     * Set on the first successful departure list; until then selectedTabPosition reports 0, and
     * later results update the existing tabs instead of running setupPager again.
     */
    private var tabsInitialized = false

    private val analytics by lazy { analyticsFor(this) }

    companion object {
        /**
         * The extra key must match the one onCreate reads back.
         */
        fun createIntent(context: Context, departureGroup: DepartureGroupBundle): Intent {
            val intent = Intent(context, DeparturePathwayActivity::class.java)
            intent.putExtra("departureGroupBundle", departureGroup)
            return intent
        }
    }

    /**
     * Attached once, on the first successful departure list, after the tabs exist; each new
     * selection logs an event and loads calls for that tab's departure.
     */
    private fun setupTabListener() {
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                logEvent(analytics, getString(R.string.service_journey_index_selected))
                loadSelectedDeparture()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Checks whether every badge in the bundle is from the same quay
     */
    private fun hasSingleQuayCode(): Boolean {
        // With a single departure, subList(1, 1) is empty and all returns true; codes A, A, B give
        // false, so tabs get pucks.
        val quayCodes = departureGroupBundle.pathwayDepartures.map { it.quayPublicCode }
        return quayCodes.subList(1, quayCodes.size).all { it == quayCodes.first() }
    }

    private fun handleBaseDeparture(pathway: Pathway) {

        // The base departure is the pathway item whose call stops at the bundle's own quay; with
        // no match both lists stay null and both banners are hidden.
        val baseDeparture =
            (pathway.list as List<DeparturePathwayItem>).find { it.estimatedCall.quay?.id == departureGroupBundle.quay.id }

        val baseDepartureSituations = baseDeparture?.estimatedCall?.assembleSituations()
        val baseDepartureNotices = baseDeparture?.estimatedCall?.assembleNotices()

        if (baseDepartureNotices != null && baseDepartureNotices.isNotEmpty()) {
            // The tab bar loses its elevation while a banner shows; the when block below gives the
            // banner an elevation of 4 instead.
            tabs.elevation = 0f
            noticeWrapper = NoticeWrapper(
                baseDepartureNotices, departureGroupBundle.quay.transportMode.ordinal,
                departureGroupBundle.publicCode, departureGroupBundle.frontText
            )
            showNotices(noticeWrapper)
        } else {
            notice.visibility = View.GONE
        }

        if (baseDepartureSituations != null) {
            if (baseDepartureSituations.isNotEmpty()) {
                tabs.elevation = 0f
                situations = baseDepartureSituations
                showSituations(baseDepartureSituations)
            } else {
                situation.visibility = View.GONE
            }
        } else {
            situation.visibility = View.GONE
        }

        when {
            // When both banners show, only the notice banner gets the raised elevation.
            baseDepartureNotices != null && baseDepartureNotices.isNotEmpty() -> notice.elevation = 4f
            baseDepartureSituations != null && baseDepartureSituations.isNotEmpty() -> situation.elevation = 4f
        }
    }

    private fun setupSwipeRefresh() {

        swipeRefresh.setOnRefreshListener {
            onPullToRefresh()
        }

        // The color array is spread into the varargs call, so the spinner cycles through the
        // transport colors.
        swipeRefresh.setColorSchemeColors(*resources.getIntArray(R.array.transport_colors))
    }

    private fun onPullToRefresh() {
        logEvent(analytics, getString(R.string.event_update_pull))
        viewModel.refreshDepartures(departureGroupBundle)
    }

    /**
     * Used when departures leave from more than one quay; the puck shows the tab's puckText, falls
     * back to the yellow background when PuckUtil gives no puckColor, and is tinted with the
     * returned text color.
     */
    private fun createTabWithPuck(data: DepartureTabData): View {
        val tabView = createTab(data)
        val colors = PuckUtil.getPuckBackgroundAndTextColor(this, data.puckText)
        with(tabView.favorite_puck) {
            text = data.puckText
            visibility = View.VISIBLE
            background = colors.puckColor ?: ContextCompat.getDrawable(
                this@DeparturePathwayActivity,
                R.drawable.puck_background_yellow
            )
        }
        tabView.favorite_puck.setTint(colors.textColor)
        return tabView
    }

    private fun createTab(data: DepartureTabData): View {

        val tabView = LayoutInflater.from(this).inflate(R.layout.pathway_tab, null)
        tabView.title.text = data.title

        // The icon is shown only when quality is neither null nor NOTAVAILABLE and capacity is
        // neither null nor UNKNOWN; otherwise the icon keeps its layout visibility.
        if (data.capacityQuality != null && data.capacityQuality != CapacityQuality.NOTAVAILABLE &&
            (data.capacity != null && data.capacity != Capacity.UNKNOWN)
        ) {
            tabView.capacity.visibility = View.VISIBLE
            tabView.capacity.setBackgroundResource(
                when (data.capacity) {
                    // EMPTY and MANYSEATSAVAILABLE share the high icon, SEATSAVAILABLE and
                    // STANDINGPLACES the medium one, and every other capacity the low one.
                    Capacity.MANYSEATSAVAILABLE, Capacity.EMPTY -> {
                        R.drawable.ic_capacity_high
                    }
                    Capacity.SEATSAVAILABLE, Capacity.STANDINGPLACES -> {
                        R.drawable.ic_capcity_medium
                    }
                    else -> {
                        R.drawable.ic_capacity_low
                    }
                }
            )
        }

        // Computed without checking quality, so the spoken description can name a capacity even
        // when the icon is hidden, for example quality NOTAVAILABLE with capacity EMPTY.
        val capacityDescription = when (data.capacity) {
            Capacity.MANYSEATSAVAILABLE, Capacity.EMPTY -> {
                getString(R.string.capacity_high)
            }
            Capacity.SEATSAVAILABLE, Capacity.STANDINGPLACES -> {
                getString(R.string.capacity_medium)
            }
            Capacity.UNKNOWN, null -> ""
            else -> {
                getString(R.string.capacity_low)
            }
        }

        // Title and capacity text are joined with no separator.
        tabView.contentDescription = "${data.title}$capacityDescription"

        return tabView
    }

    /**
     * Tabs are reused by index: with five existing tabs and three data entries, tabs 0 to 2 get
     * new views and tabs 4 then 3 are removed.
     */
    private fun updateTabs() {

        val pathwayTabData = departureGroupBundle.getDeparturesTabsData(this)

        pathwayTabData.forEachIndexed { index, data ->

            val tabView = if (hasSingleQuayCode()) {
                createTab(data)
            } else {
                createTabWithPuck(data)
            }

            if (tabs.getTabAt(index) != null) {
                // The custom view is cleared before the new one is set.
                tabs.getTabAt(index)?.customView = null
                tabs.getTabAt(index)?.customView = tabView
            } else {
                tabs.addTab(tabs.newTab().setCustomView(tabView))
            }
        }

        while (tabs.tabCount > pathwayTabData.size) {
            tabs.removeTabAt(tabs.tabCount - 1)
        }
    }

    private fun selectedTabPosition() = if (tabsInitialized) tabs.selectedTabPosition else 0

    /**
     * Loads calls only when the selected index is inside the departure list; with tab 2 selected
     * and two departures nothing is loaded and the expression yields null.
     */
    private fun loadSelectedDeparture() =
        departureGroupBundle.pathwayDepartures
            .takeIf { it.size > selectedTabPosition() }
            ?.let { viewModel.loadDepartureCalls(it[selectedTabPosition()]) }

    private fun observeViewModel() {

        // All observers are bound to this activity's lifecycle.
        viewModel.departureListLiveData.observe(
            this
        ) { onDepartureListResult(it) }

        viewModel.favoriteLiveData.observe(
            this
        ) {
            // A null favorite value leaves the icon unchanged.
            it?.let { isFavorite ->
                updateFavoriteIcon(isFavorite)
            }
        }

        // Only a Success replaces the departures; any other value is ignored.
        viewModel.capacityLiveData.observe(
            this
        ) { resource ->
            resource?.let { (it as? Success<*>)?.let { success ->
                    showDepartures(success.data as List<PathwayDeparture>)
                }
            }
        }

        // A Failure only stops the spinner; tabs, banners and departures keep their last state.
        viewModel.errorLiveData.observe(
            this
        ) { resource ->
            resource?.let { (it as? Failure<*>)?.let {
                hideRefreshing()
                }
            }
        }
    }

    /**
     * Results that are null or not a Success are ignored, which leaves the spinner running.
     */
    private fun onDepartureListResult(resource: Resource<*>?) {
        resource?.let { nResource ->
            (nResource as? Success<*>)?.let { success ->

                hideRefreshing()

                if (!tabsInitialized) {
                    tabsInitialized = true
                    setupPager()
                    setupTabListener()
                } else {
                    updateTabs()
                }

                // Banners are refreshed on every success, after the tabs.
                handleBaseDeparture(success.data as Pathway)
            }
        }
    }

    private fun setupPager() {
        val list = departureGroupBundle.getDeparturesTabsData(this)
        // Keeping as many offscreen pages as there are tabs retains every page once created.
        pager.offscreenPageLimit = list.size
        updateTabs()
    }

    private fun setupToolbar(bundle: DepartureGroupBundle) {
        setSupportActionBar(toolbar)

        toolbar.findViewById<TextView>(R.id.toolbar_title).text = getString(
            R.string.pathway_header,
            bundle.publicCode,
            bundle.frontText
        )

        supportActionBar?.setBackgroundDrawable(ColorDrawable(bundle.lineColor))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Both the toggle and the summary text of each banner route to onClick.
     */
    private fun setupClickListeners() {
        situation.findViewById<View>(R.id.toggleSituation).setOnClickListener(this)
        situation.findViewById<TextView>(R.id.situation_summary).setOnClickListener(this)
        notice.findViewById<View>(R.id.toggleNotice).setOnClickListener(this)
        notice.findViewById<TextView>(R.id.notice_summary).setOnClickListener(this)
    }

    private fun startRefreshTimer() {
        // The first run comes 45 s after scheduling and then every 45 s; run executes on the timer
        // thread, so the spinner change is posted to the UI thread while refreshDepartures is
        // called from the timer thread.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        showRefreshing()
                    }
                    viewModel.refreshDepartures(departureGroupBundle)
                }
            }, 45000L, 45000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_departure_pathway)

        viewModel = ViewModelProviders.of(this).get(
            DepartureViewModel::class.java
        )

        // Without the bundle the activity cannot show anything, so a missing extra throws
        // IllegalStateException.
        departureGroupBundle = intent?.getParcelableExtra<DepartureGroupBundle>("departureGroupBundle")
            ?: throw IllegalStateException("DepartureGroupBundle needed")

        setupToolbar(departureGroupBundle)
        setupSwipeRefresh()
        setupClickListeners()
        observeViewModel()

        // Builds tabs from the intent's bundle before any result; tabsInitialized stays false, so
        // the first success runs setupPager again.
        setupPager()
    }

    override fun onPause() {
        super.onPause()
        // cancel stops further runs and purge drops the cancelled task; onResume creates a fresh
        // Timer each time.
        timer?.let {
            it.cancel()
            it.purge()
        }
        viewModel.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        // A new adapter is built from the current bundle on each resume.
        pager.adapter = DepartureGroupPagerAdapter(
            supportFragmentManager,
            departureGroupBundle
        )
        viewModel.refreshDepartures(departureGroupBundle)
        startRefreshTimer()

        // The crisis banner is shown only when the resource flag is on.
        if (resources.getBoolean(R.bool.crisesEnabled)) {
            CrisisBanner(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear()

        menuInflater.inflate(R.menu.fragment_pathway, menu)

        favoriteToggleButton = menu.findItem(R.id.toggle_favorite)

        // The answer arrives through favoriteLiveData and updateFavoriteIcon, which needs
        // favoriteToggleButton assigned just above.
        viewModel.checkIfFavorite(departureGroupBundle)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Does nothing until the options menu has been created.
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        favoriteToggleButton?.apply {
            setIcon(if (isFavorite) R.drawable.ic_star else R.drawable.ic_star_border)
            setTitle(if (isFavorite) R.string.menu_remove_favorite else R.string.menu_add_favorite)
        }
    }

    fun showRefreshing() {
        swipeRefresh.isRefreshing = true
    }

    fun hideRefreshing() {
        swipeRefresh.isRefreshing = false
    }

    /**
     * Keeps the first departure for each preferred time, then sorts ascending: times 10:05, 10:00,
     * 10:05 become 10:00, 10:05; the selected tab's calls are then reloaded.
     */
    fun showDepartures(departures: List<PathwayDeparture>) {
        departureGroupBundle.pathwayDepartures = departures
            .distinctBy { it.preferredDepartureTime }
            .sortedWith(PreferredTimeComparator())
        loadSelectedDeparture()
    }

    fun showNotices(noticeWrapper: NoticeWrapper) {
        with(notice) {
            visibility = View.VISIBLE
            findViewById<TextView>(R.id.notice_summary).text = describeNotices(
                this@DeparturePathwayActivity,
                noticeWrapper.notices
            )
        }
        this.noticeWrapper = noticeWrapper
    }

    /**
     * Stays empty until the base departure has situations; passed to SituationActivity on a banner
     * tap.
     */
    private var situations: List<Situation> = emptyList()

    fun showSituations(situations: List<Situation>) {
        this.situation.visibility = View.VISIBLE
        situation.findViewById<TextView>(R.id.situation_summary).text = describeSituations(this, situations)
        this.situations = situations
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.refresh -> {
                logEvent(analytics, getString(R.string.refresh_button_clicked))
                viewModel.refreshDepartures(departureGroupBundle)
            }
            R.id.toggle_favorite -> {
                viewModel.toggleFavorite(departureGroupBundle, this)
            }
            else -> {
            }
        }

        // The superclass result is returned even for the two items handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * setupClickListeners registers only the toggle and summary views, so the banner root ids
     * match here only if registered elsewhere.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.situation, R.id.toggleSituation, R.id.situation_summary -> {
                logEvent(analytics, getString(R.string.did_tap_situation))
                startActivity(SituationActivity.createIntent(this, situations))
            }
            R.id.notice, R.id.toggleNotice, R.id.notice_summary -> {
                logEvent(analytics, getString(R.string.did_tap_notice))
                startActivity(
                    NoticeActivity.createIntent(
                        this,
                        noticeWrapper
                    )
                )
            }
        }
    }

}
