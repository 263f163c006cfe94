/*
 * Opens the settings tab of MainActivity, then for each of six items taps it, builds
 * SettingsActivity from the intent MainActivity started and checks one expected text on that page.
 */
package no.calvadex.reise.settings

import no.calvadex.reise.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.Screens

/** Each item of the settings page opens its page in SettingsActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class SettingsTest {

    @Test
    fun eachSettingsItemOpensItsPage() {
        Screens.server()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.click(main, "Innstillinger")
        // Empties the queue of started intents, so each read after a tap below gets the intent
        // that tap started.
        while (shadowOf(main).nextStartedActivity != null) { } // the crisis overlay, started by the banner
        val pages = mapOf("Varsler" to "Varsle om store trafikkavvik", "Avganger" to "Sorter avganger etter",
            "Kart" to "Karttype", "Kapasitet" to "Vis hvor fullt det er om bord", "Deling av bruksdata" to "Del bruksdata",
            "Om appen" to "Ring kundesenteret")
        for ((item, shown) in pages) {
            Screens.click(main, item)
            val page = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            // The item name is the failure message, so a failure names the page that lacked its
            // text.
            assertTrue(item, Screens.shows(page, shown))
        }
    }
}
