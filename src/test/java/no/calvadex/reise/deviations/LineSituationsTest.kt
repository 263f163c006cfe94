/*
 * Opens the trip results between two Fredrikstad stops and taps the first trip. From that trip's
 * stages page it follows a situation link and then a notice link, checking the text each page
 * shows. Each next screen is built from the intent the previous one recorded as started.
 */
package no.calvadex.reise.deviations

import com.google.android.gms.maps.model.LatLng
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.travel.results.TravelResultsActivity
import no.calvadex.reise.travel.stages.TravelStagesActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Screens

/** From a trip's first stage, the line's situations and its notices open on their pages. */
@RunWith(RobolectricTestRunner::class)
class LineSituationsTest {

    @Test
    fun aLinesSituationsAndNoticeOpenFromATripsStage() {
        // The server comes up before any activity is built, so the trip search the results screen
        // makes has something to answer it.
        Screens.server()
        val from = StopPlace("NSR:StopPlace:1", "Fredrikstad bussterminal", "Fredrikstad", "", LatLng(59.2106, 10.9358), listOf())
        val to = StopPlace("NSR:StopPlace:3", "Gamlebyen", "Fredrikstad", "", LatLng(59.2056, 10.9626), listOf())
        val results = Robolectric.buildActivity(TravelResultsActivity::class.java,
            TravelResultsActivity.createIntent(RuntimeEnvironment.getApplication(), from, to)).setup().get()
        Screens.click(results, "–") // the first trip: bus 1, whose line has a situation and a notice
        // Robolectric starts no activity by itself, so the stages screen is built from the intent
        // the results screen recorded.
        val stages = Robolectric.buildActivity(TravelStagesActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()

        Screens.click(stages, "The Gamlebyen stop has moved")
        val situations = Robolectric.buildActivity(SituationActivity::class.java, shadowOf(stages).nextStartedActivity).setup().get()
        assertTrue(Screens.shows(situations, "The bus stops 50 metres further north."))

        // The stages screen is clicked again after the situation page opened. nextStartedActivity
        // then gives the notice's intent, the one recorded after the intent already taken.
        Screens.click(stages, "Kun påstigning med gyldig billett")
        val notice = Robolectric.buildActivity(NoticeActivity::class.java, shadowOf(stages).nextStartedActivity).setup().get()
        assertTrue(Screens.shows(notice, "1 Gamlebyen"))
        assertTrue(Screens.shows(notice, "Kun påstigning med gyldig billett"))
    }
}
