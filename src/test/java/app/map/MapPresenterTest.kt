package app.map

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.Screens

/** The map page shows the stand-in's stops in view as markers, and a tapped stop's lines. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapPresenterTest {

    @Test
    fun theStopsInViewAreMarkersAndATappedStopShowsItsLines() {
        Screens.server()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_map).performClick() // the user opens the map page
        Screens.waitFor { activity.findViewById<MapView>(R.id.mapView) != null }
        var map: GoogleMap? = null
        activity.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }

        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(59.209, 10.949), 15f)) // the user pans to Fredrikstad
        val inView = listOf("Fredrikstad stasjon", "Strandstien ferjekai", "Gamlebyen ferjekai") // not the bus terminal nor Gamlebyen, out of view
        assertTrue(Screens.waitFor { map!!.markers.map { it.title }.sorted() == inView.sorted() })

        map!!.clickMarker(map!!.markers.first { it.title == "Fredrikstad stasjon" })
        assertTrue(Screens.shows(activity, "R20")) // the train at quay 1, and bus 1 at quay B
        assertTrue(Screens.texts(activity).containsAll(listOf("Fredrikstad stasjon", "1", "B")))
    }
}
