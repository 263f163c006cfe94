/*
 * Preference screen for departure lists whose only wired setting is the sort-order list.
 * Preferences load into a private file named departuresPreference. The change listener saves the
 * chosen index through MapPreferences and logs it. onResume reloads the index from MapPreferences,
 * so the list shows what MapPreferences holds.
 */
package settings

import android.content.Context
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import app.extensions.AccessibilityAnnouncer
import app.extensions.AnalyticsExtKt.logEventWithValue
import app.mapprefs.MapPreferences
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.settings.SettingsActivity

class DeparturesPreferencesFragment : PreferenceFragmentCompat() {

    private val analyticsLazy = lazy {
        context?.let { AccessibilityAnnouncer.getFirebaseAnalytics(it) }
    }
    /**
     * This is lazy because findPreference finds the entry only after addPreferencesFromResource
     * has run; it is first read in bindSortListener.
     */
    private val sortPreferenceLazy = lazy {
        findPreference("sortByNameString") as ListPreference
    }

    private val analytics by analyticsLazy
    private val sortPreference by sortPreferenceLazy

    private fun bindSortListener() {
        sortPreference.setOnPreferenceChangeListener { _, newValue ->
            val index = (newValue as String).toInt()
            context?.let { MapPreferences.setSortOrder(it, index) }
            sortPreference.summary = sortPreference.entries[index]
            val action = if (index == 0) {
                R.string.event_sort_departure_time
            } else {
                R.string.event_sort_line_number
            }
            analytics?.let {
                logEventWithValue(it, getString(R.string.settings_sort_departures), getString(action))
            }
            // Returning true lets the ListPreference accept and persist the new value.
            true
        }
    }

    private fun restoreSortSelection() {
        val index = MapPreferences.getSortOrder(requireContext())
        sortPreference.setValueIndex(index)
        sortPreference.summary = sortPreference.entries[index]
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val title = getString(R.string.prefs_departures_title)
        (activity as? SettingsActivity)?.setToolbarTitle(title)
        // Name and mode are set before the XML is added so the preferences bind to this file
        // rather than the default one.
        preferenceManager.sharedPreferencesMode = Context.MODE_PRIVATE
        preferenceManager.sharedPreferencesName = "departuresPreference"
        addPreferencesFromResource(R.xml.prefs_departures)
        bindSortListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        restoreSortSelection()
    }
}
