/*
 * Hosts one settings page, chosen by matching the launching intent's data string against fixed
 * values, and places the matching preferences fragment in the container. onCreate picks the
 * fragment, sets up the toolbar, commits the fragment and then passes its own intent to
 * onNewIntent. As a result, both the launch intent and any later intent cancel the notification
 * whose id they carry.
 */
package no.calvadex.reise.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.di.ViewIds
import app.format.ActivityExtensions
import app.settings.notifications.NotificationsPreferenceFragment
import no.calvadex.ostfoldkollektivtrafikk.R
import settings.CapacityPreferencesFragment
import settings.DeparturesPreferencesFragment
import settings.InfoPrefsFragment
import settings.MapPreferenceFragment

class SettingsActivity : AppCompatActivity() {

    companion object {

    }

    private fun setupToolbar() {
        (findViewById<Toolbar>(ViewIds.toolbar)).also {
            setSupportActionBar(it)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    fun setToolbarTitle(title: String) {
        // Does nothing when the toolbar or its title view is not found.
        findViewById<Toolbar>(ViewIds.toolbar)?.findViewById<TextView>(ViewIds.toolbar_title)?.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deviations)

        val fragment: Fragment = when {
            // With no intent or no data, the string becomes "null", matches none of the cases and
            // falls through to the About page.
            intent?.data.toString() == "no.calvadex.reise.settings.notifications" -> {
                // Only the notifications page switches to its own theme.
                setTheme(R.style.NotificationPageTheme)
                NotificationsPreferenceFragment()
            }
            intent?.data.toString() == "no.calvadex.reise.settings.departures" -> DeparturesPreferencesFragment()
            intent?.data.toString() == "no.calvadex.reise.settings.map" -> MapPreferenceFragment()
            intent?.data.toString() == "no.calvadex.reise.settings.analytics" -> InfoPrefsFragment.newInstance(InfoPrefsFragment.PrefsType.ANALYTICS)
            intent?.data.toString() == "no.calvadex.reise.settings.capacity" -> CapacityPreferencesFragment.newInstance()
            else -> InfoPrefsFragment.newInstance(InfoPrefsFragment.PrefsType.ABOUT)
        }

        setupToolbar()

        // The chosen fragment replaces whatever is already in the container.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()


        // Passes the launch intent through the same notification handling that later intents get.
        intent?.run {
            onNewIntent(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("notificationId")) {
            // If activity intent has a notification id, make sure to cancel here
            val notificationId = intent.getIntExtra("notificationId", 0)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            // The up button navigates up or finishes, and the result of the superclass handler is
            // still returned.
            navigateUpOrFinish(this)
        }
        return super.onOptionsItemSelected(menuItem)
    }

}

/** Up to the parent screen, or finish when there is none. */
private fun navigateUpOrFinish(activity: android.app.Activity) = ActivityExtensions.navigateUpOrFinish(activity, null)
