/*
 * Checks how situations from the feed reach the crisis banner on MainActivity, the CrisisActivity
 * overlay and SituationsActivity. The tests add ids to StandInServer.withdrawnSituations before
 * building activities to leave those situations out, and set CrisisBanner.crises directly; both
 * are static, so the @After method clears them. started() finds the intent an activity started for
 * a given class.
 */
package no.calvadex.reise.situations

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.situations.CrisisBanner
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.main.MainActivity
import no.calvadex.reise.model.reis3.Crisis
import no.calvadex.reise.situations.severe.crises.CrisisActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import testing.Screens
import java.time.Duration

/** The situations feed's severe and very severe situations on the crisis banner, its overlay and pages. */
@RunWith(RobolectricTestRunner::class)
class CrisisBannerTest {

    @Before
    fun server() {
        Screens.server()
    }

    @After
    fun feed() {
        StandInServer.withdrawnSituations.clear()
        CrisisBanner.crises = null
    }

    /**
     * Pops started intents in order until one for the class turns up or the queue is empty, giving
     * null; intents before the match are consumed.
     */
    private fun started(activity: Activity, type: Class<*>): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == type.name }

    @Test
    fun aVerySevereSituationShowsTheCatastrophePageWithItsTwoInfoBoxes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Screens.shows(main, "Viktig melding"))

        // No tap is made: MainActivity started SituationsActivity while being set up, and that
        // intent is found among its started ones.
        val page = Robolectric.buildActivity(SituationsActivity::class.java, started(main, SituationsActivity::class.java)).setup().get()
        assertTrue(Screens.shows(page, "What is happening?"))
        assertTrue(Screens.shows(page, "A storm over Østfold."))
        assertTrue(Screens.shows(page, "What do I do?"))
        assertTrue(Screens.shows(page, "Travel only if you must."))
    }

    @Test
    fun aSevereSituationShowsTheBannerAndTheOverlayListsIt() {
        // With 202 withdrawn the banner shows its plain title instead of "Viktig melding".
        StandInServer.withdrawnSituations.add("VYG:SituationNumber:202")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Screens.shows(main, main.getString(R.string.crisis_banner_title)))

        val overlay = Robolectric.buildActivity(CrisisActivity::class.java, started(main, CrisisActivity::class.java)).setup().get()
        Screens.click(overlay, "Holdeplassen Gamlebyen er flyttet")
        val list = Robolectric.buildActivity(SituationsActivity::class.java, started(overlay, SituationsActivity::class.java)).setup().get()
        assertTrue(Screens.shows(list, "Bussen stopper 50 meter lenger nord."))
    }

    /** The feed is asked for the situations valid from now on: the expired ferry situation is not among them. */
    @Test
    fun anExpiredSituationShowsNothing() {
        // With both ids withdrawn the feed leaves no severe situation for the banner.
        StandInServer.withdrawnSituations.addAll(listOf("VYG:SituationNumber:202", "OST:SituationNumber:101"))
        // shown before, and expired since
        CrisisBanner.crises = listOf(Crisis().apply { situationRef = "OST:SituationNumber:90"; summary = "The ferry is cancelled" })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The preset list is replaced with null once the fetched feed holds no crisis, so the
        // banner check after it sees the result of the fetch.
        assertTrue(Screens.waitFor { CrisisBanner.crises == null })
        assertEquals(View.GONE, main.findViewById<View>(R.id.situationBanner).visibility)
        // started() returns null only after draining every started intent, so none was for the
        // overlay.
        assertNull(started(main, CrisisActivity::class.java))
    }

    /** The overlay opened when no crisis is left closes itself. */
    @Test
    fun theOverlayWithoutCrisesCloses() {
        CrisisBanner.crises = emptyList()
        val overlay = Robolectric.buildActivity(CrisisActivity::class.java).setup().visible().get()
        // Two seconds of main-looper time let any delayed close the overlay posted run before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(overlay.isFinishing)
    }
}
