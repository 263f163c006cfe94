/*
 * Settings screen for notifications that inflates its switches from an XML resource into a private
 * preferences file, logs an analytics event when the major-disruptions switch is toggled, and
 * reschedules the notifications job immediately when that key's stored value changes.
 * onCreatePreferences names the file, inflates, then registers both listeners, and onDestroy
 * unregisters the shared-preferences one.
 */
package app.settings.notifications

import android.os.Bundle
import android.view.View
import android.content.SharedPreferences
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.extensions.AccessibilityAnnouncer
import app.extensions.logEventWithValue
import app.logging.Loggable
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.settings.SettingsActivity
import no.calvadex.reise.settings.notifications.NotificationsSettingsJobService

class NotificationsPreferenceFragment : PreferenceFragmentCompat(), Loggable {
    /**
     * Null when the fragment has no context, in which case the toggle event is simply not logged.
     */
    private val analytics by lazy { context?.let { AccessibilityAnnouncer.getAnalytics(it) } }

    private val majorDisruptionsPreference by lazy {
        findPreference(getString(R.string.prefs_notifications_major_disruptions_key)) as SwitchPreference
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val toolbarTitle = getString(R.string.prefs_notifications_title)
        (activity as? SettingsActivity)?.setToolbarTitle(toolbarTitle)

        // Private preferences file dedicated to the notification settings
        preferenceManager.sharedPreferencesMode = 0
        // Must be set before addPreferencesFromResource, otherwise the switches would read and
        // write the default preferences file.
        preferenceManager.sharedPreferencesName = "notificationsPreference"
        addPreferencesFromResource(R.xml.prefs_notifications)
        registerListeners()
    }

    private fun registerListeners() {
        // Runs before the new value is stored, so prefValue is the value being switched to.
        majorDisruptionsPreference.setOnPreferenceChangeListener { preference, prefValue ->
            val onOff = if (prefValue == true) getString(R.string.label_on) else getString(R.string.label_off)
            analytics?.logEventWithValue(getString(R.string.event_change_major_disruption_pref), onOff)
            // Returning true lets the change be persisted, which is what later triggers
            // prefsListener.
            true
        }

        // prefsListener is declared below but is initialized at construction, so it is non-null by
        // the time onCreatePreferences calls this.
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    // Reschedules the notifications job whenever the major disruptions setting changes
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == getString(R.string.prefs_notifications_major_disruptions_key)) {
            // requireContext throws if the fragment is detached when a change arrives.
            NotificationsSettingsJobService.ensureScheduled(
                requireContext(),
                immediately = true
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listView?.overScrollMode = View.OVER_SCROLL_NEVER
        super.onViewCreated(view, savedInstanceState)
    }
}
