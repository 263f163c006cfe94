/*
 * Robolectric tests for the stops tab of MainActivity, checking the nearby stops list and the
 * favourite departures tab. Each test first places a last known GPS position with at(), then
 * builds the activity through stopsPage(), which switches the bottom navigation to the stops item,
 * and reads the screen through the Screens helpers. Order matters: permissions, position and any
 * database rows must be in place before stopsPage() builds the page, because the page reads them
 * as it starts. The controller is kept in a field so a test can pause and resume the activity
 * around a permission answer.
 */
package app.stops

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testing.Screens
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import com.google.android.material.tabs.TabLayout
import departures.DepartureItem
import home.HomeAdapter
import myplace3.DepartureEntity
import no.calvadex.reise.graphql.type.TransportMode
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import java.util.concurrent.Executors

/**
 * The 1600dp height gives a very tall window, so the RecyclerView lays out more rows and texts and
 * view holders further down the list exist in the view tree.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class StopsFragmentTest {

    @Before
    fun server() {
        // Runs before each test, so every test here starts from the same Screens setup.
        Screens.server()
    }

    /**
     * Fine before coarse: the order counts where a test compares the requested permissions as a
     * list.
     */
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Stores a GPS position as the device's last known one; with granted false the permissions are
     * left as they are, so the position exists but the app may not yet read it.
     */
    private fun at(latitude: Double, longitude: Double, granted: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        if (granted) shadowOf(app).grantPermissions(*locationPermissions)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // Set to now, since a Location left at its default time of 0 would be dated to the
            // epoch.
            time = System.currentTimeMillis()
        }
        // Robolectric's shadow LocationManager then returns this position from
        // getLastKnownLocation for the GPS provider.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    /**
     * Assigned in stopsPage; being lateinit, reading it before a stopsPage call throws.
     */
    private lateinit var page: ActivityController<MainActivity>

    private fun stopsPage(): MainActivity {
        // setup runs create, start, postCreate and resume, and visible attaches the window so
        // views are measured and laid out.
        page = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val main = page.get()
        // Setting selectedItemId acts like tapping the stops item, which switches the shown page.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_stops
        return main
    }

    /** The stops page lists the stops near the device, nearest first, with their distances. */
    @Test
    fun nearbyStopsByDistance() {
        val app = RuntimeEnvironment.getApplication()
        // a device asks only for what the app declares
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(declared.containsAll(locationPermissions.toList()))
        // Every expected name order and distance below is measured from this exact position.
        at(59.2092, 10.9440)
        val main = stopsPage()
        assertTrue(Screens.texts(main).toString(), Screens.shows(main, "Gamlebyen ferjekai"))
        val names = listOf("Strandstien ferjekai", "Fredrikstad stasjon", "Fredrikstad bussterminal", "Gamlebyen ferjekai", "Gamlebyen")
        // Filtering the screen texts down to the five names keeps their on-screen order, so this
        // checks nearest-first sorting; a name shown twice would also fail the comparison.
        assertEquals(names, Screens.texts(main).filter { it in names })
        // One distance in metres and one in kilometres are checked, so both display forms are
        // covered.
        assertTrue(Screens.texts(main).containsAll(listOf("24 m", "1.1 km")))
    }

    /** The stops page's first request for the position, allowed by the user, ends in the nearby stops. */
    @Test
    fun theFirstRequestAllowedListsNearbyStops() {
        val app = RuntimeEnvironment.getApplication()
        // granted = false leaves a position in place that the app may not read, so the page has to
        // ask for permission.
        at(59.2092, 10.9440, granted = false)
        val main = stopsPage()
        // the planner asks too, under its own request code (3)
        assertTrue(Screens.waitFor { shadowOf(main).lastRequestedPermission?.requestCode.let { it != null && it != 3 } })
        // Read again after the wait, which ensured it is non-null and is the stops page's own
        // request.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(locationPermissions.toList(), request.requestedPermissions.toList())
        // Android's dialog pauses the page; the user allows, and the page resumes
        page.pause()
        shadowOf(app).grantPermissions(*locationPermissions)
        // The request's own code and permissions are handed back, with one grant result per
        // requested permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        page.resume()
        // The stop name showing means the page went on to load stops once it resumed with
        // permission.
        assertTrue(Screens.texts(main).toString(), Screens.shows(main, "Gamlebyen ferjekai"))
    }

    /** The favourites tab lists each stored favourite departure under its stop, with its next times. */
    @Test
    fun favouriteDeparturesWithNextTimes() {
        at(59.2092, 10.9440)
        // The insert runs on a separate thread and get() blocks until it ends: Room refuses
        // queries on the main thread by default, and the row must exist before the page is built.
        val db = KKReiseDatabase.getDatabase(RuntimeEnvironment.getApplication())
        Executors.newSingleThreadExecutor().submit {
            // TransportMode.rail.ordinal stores the mode as its enum position; the line code,
            // direction text and stop name are the values checked at the end.
            db.favoriteDao.insert(DepartureEntity("NSR:StopPlace:6", "NSR:Quay:61", "VYG:Line:R20", "Halden", "R20", "Sarpsborg stasjon", TransportMode.rail.ordinal, 0xFF00824A.toInt()))
        }.get()
        val main = stopsPage()
        assertTrue(Screens.shows(main, "Favorittavganger"))
        // Taken after the heading shows, so the home list exists when its view holders are looked
        // up.
        val list = main.findViewById<RecyclerView>(ViewIds.list)
        (list.findViewHolderForAdapterPosition(1)!!.itemView as TabLayout).getTabAt(1)!!.select()
        // The tab's departures load asynchronously, so the adapter's items are polled for the R20
        // group instead of read at once.
        assertTrue(Screens.waitFor { (list.adapter as HomeAdapter).items.any { it is DepartureItem && it.departureGroup.line.publicCode == "R20" } })
        val r20 = (list.adapter as HomeAdapter).items.filterIsInstance<DepartureItem>().first { it.departureGroup.line.publicCode == "R20" }
        assertEquals("Halden", r20.departureGroup.frontText)
        assertTrue(r20.departureRows.isNotEmpty())
        // The expected text is the first row's own formatted time, so the check holds whatever the
        // clock reads.
        assertTrue(Screens.shows(main, r20.departureRows.first().timeString))
        assertTrue(Screens.shows(main, "Sarpsborg stasjon"))
    }
}
