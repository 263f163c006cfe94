package no.calvadex.reise.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.map.MapFragment
import app.navigation.NavDrawerStore
import app.shortcuts.AppShortcutUpdater
import app.shortcuts.ShortcutsView
import app.stops.StopsFragment
import app.ui.situations.CrisisBanner
import app.valrafen.ValraFenFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.Place
import settings.GeneralPreferenceFragment

/**
 * The launcher screen: four pages under a bottom navigation, the travel planner (0), stops (1),
 * the map (2) and the settings (3). The page last chosen is kept (NavDrawerStore) and shown on
 * the next start. Hosts the crisis banner and keeps the launcher shortcuts up to date.
 *
 * Intents: the extra "place" shows that place on the map page, the extra of [createIntent] opens
 * the travel planner from that place, and [EXTRA_DEPARTURE_GROUP] (from the widget) the stops page
 * with that favourite departure group.
 */
class MainActivity : AppCompatActivity(), ShortcutsView {

    private lateinit var navigation: BottomNavigationView

    private lateinit var crisisBanner: CrisisBanner

    private val shortcutUpdater = AppShortcutUpdater()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        createNotificationChannel()

        navigation = findViewById(R.id.bottomNavigation)
        navigation.setOnItemSelectedListener { item ->
            showPage(pageOf(item.itemId), null, null)
            true
        }

        crisisBanner = CrisisBanner(this)

        shortcutUpdater.attach(this)
        shortcutUpdater.updateShortcuts()
        shortcutUpdater.checkAppVersion()

        // After a restart the fragment manager brings the page back by itself.
        if (savedInstanceState == null && !handleIntent(intent)) {
            showPage(NavDrawerStore.INSTANCE.getSavedPageIndex(this), null, null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        crisisBanner.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        shortcutUpdater.dispose()
    }

    override fun getContext(): Context = this

    /**
     * Shows the page the intent's extras ask for; false when they ask for none.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        val departureGroupId = intent?.getStringExtra(EXTRA_DEPARTURE_GROUP)
        val place = intent?.getParcelableExtra<Place>(EXTRA_PLACE)
        val fromPlace = intent?.getParcelableExtra<Place>(EXTRA_FROM_PLACE)
        when {
            departureGroupId != null -> showPage(PAGE_STOPS, null, departureGroupId)
            place != null -> showPlace(PAGE_MAP, place, true)
            fromPlace != null -> showPlace(PAGE_TRAVEL_PLANNER, fromPlace, true)
            else -> return false
        }
        return true
    }

    /**
     * Opens page [index] on [place]: the travel planner from it, or the map on it.
     */
    fun showPlace(index: Int, place: Place, selectItem: Boolean) {
        showPage(index, place, null)
        if (selectItem) {
            selectNavigationItem(index)
        }
    }

    private fun showPage(index: Int, place: Place?, departureGroupId: String?) {
        NavDrawerStore.INSTANCE.savePageIndex(this, index)
        val page: Fragment = when (index) {
            PAGE_TRAVEL_PLANNER -> if (place != null) ValraFenFragment.newInstance(place) else ValraFenFragment()
            PAGE_STOPS -> if (departureGroupId != null) StopsFragment.newInstance(departureGroupId) else StopsFragment()
            PAGE_SETTINGS -> GeneralPreferenceFragment()
            else -> MapFragment.newInstance().also { map ->
                place?.let { map.showPlace(it) }
                setToolbarTitle(getString(R.string.nav_map))
            }
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, page).commit()
        selectNavigationItem(index)
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.toolbarTitle).text = title
    }

    /**
     * Marks page [index] chosen in the navigation, without opening it again.
     */
    fun selectNavigationItem(index: Int) {
        navigation.menu.getItem(index).isChecked = true
    }

    /**
     * The pages ask for permissions through this activity; each answer goes on to the page shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        @Suppress("DEPRECATION")
        supportFragmentManager.findFragmentById(R.id.container)
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The channel the trip reminders are posted in (NotificationHandler).
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.travel_notification_channel_id),
                getString(R.string.travel_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    private fun pageOf(itemId: Int): Int = when (itemId) {
        R.id.nav_travel_planner -> PAGE_TRAVEL_PLANNER
        R.id.nav_stops -> PAGE_STOPS
        R.id.nav_map -> PAGE_MAP
        else -> PAGE_SETTINGS
    }

    companion object {
        const val EXTRA_PLACE = "place"
        const val EXTRA_DEPARTURE_GROUP = "no.calvadex.reise.DEPARTURE_GROUP_EXTRA"
        private const val EXTRA_FROM_PLACE = "fromPlace"

        const val PAGE_TRAVEL_PLANNER = 0
        const val PAGE_STOPS = 1
        const val PAGE_MAP = 2
        const val PAGE_SETTINGS = 3

        /**
         * Opens the travel planner from [place].
         */
        @JvmStatic
        fun createIntent(context: Context, place: Place): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_FROM_PLACE, place)
    }
}
