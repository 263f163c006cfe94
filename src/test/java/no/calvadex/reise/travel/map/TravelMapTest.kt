package no.calvadex.reise.travel.map

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.map2.LegMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.travel.results.TravelResultsActivity
import no.calvadex.reise.travel.stages.TravelStagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stageview.StageSliderView
import testing.Screens

/** A trip with a change opens on the map from its details: its legs drawn, and the slider follows a tapped leg. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class TravelMapTest {

    @Test
    fun aTripOnTheMapDrawsItsLegs() {
        Screens.server()
        val from = StopPlace("NSR:StopPlace:1", "Fredrikstad bussterminal", "Fredrikstad", "", LatLng(59.2106, 10.9358), listOf())
        val to = StopPlace("NSR:StopPlace:7", "Halden stasjon", "Halden", "", LatLng(59.1226, 11.3889), listOf())
        val results = Robolectric.buildActivity(TravelResultsActivity::class.java,
            TravelResultsActivity.createIntent(RuntimeEnvironment.getApplication(), from, to)).setup().get()
        Screens.click(results, "–")
        val stages = Robolectric.buildActivity(TravelStagesActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        Screens.click(stages, "Vis i kart")
        val mapPage = Robolectric.buildActivity(TravelMapActivity::class.java, shadowOf(stages).nextStartedActivity).setup().get()

        var map: GoogleMap? = null
        mapPage.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        assertTrue(Screens.waitFor { map!!.polylines.isNotEmpty() })
        val slider = mapPage.findViewById<ViewPager>(R.id.stageSlider)
        assertEquals(listOf(3, 3), listOf(map!!.polylines.size, slider.adapter!!.count)) // bus, walk, train: a line and a page each
        assertTrue(Screens.shows(mapPage, "Fredrikstad bussterminal – Halden stasjon"))
        assertTrue(Screens.shows(mapPage, "Viktig melding")) // the crisis banner: the feed's very severe situation
        // the walk's page: at Fredrikstad stasjon, from the bus's quay to the train's
        val walk = (0 until slider.childCount).map { slider.getChildAt(it) as StageSliderView }.single { it.leg is FootLeg }
        assertEquals(listOf("Fredrikstad stasjon", "Fredrikstad stasjon"), listOf(R.id.stage_start_place, R.id.stage_end_place).map { walk.findViewById<TextView>(it).text.toString() })

        map!!.clickMarker(map!!.markers.first { (it.tag as LegMarker).label == false }) // the trip's end
        assertEquals(2, slider.currentItem)
        map!!.clickMarker(map!!.markers.first { (it.tag as LegMarker).label == null }) // the bus ride's label
        assertEquals(0, slider.currentItem)
        assertTrue(map!!.cameraPosition.target.longitude < 11.0) // on the bus ride in Fredrikstad, not on the train to Halden
    }
}
