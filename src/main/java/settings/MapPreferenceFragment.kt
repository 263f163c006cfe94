/*
 * Shows the map settings screen, stored in a private shared-preferences file named mapPreference.
 * Each change is mirrored into MapPreferences and logged to analytics. The map type list always
 * gets a listener, while the sale point and bike rack switches get one only when their boolean
 * resources enable them. onCreatePreferences must inflate the XML before the lazy
 * mapTypePreference is first read. onResume re-syncs that list from MapPreferences so it shows the
 * stored type.
 */
package settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.extensions.AccessibilityAnnouncer
import app.extensions.logEventWithValue
import app.map.MapPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.settings.SettingsActivity

class MapPreferenceFragment : PreferenceFragmentCompat() {

    private var pendingListeners: MutableMap<Any, Any> = mutableMapOf()

    private val analytics: FirebaseAnalytics? by lazy {
        context?.let { AccessibilityAnnouncer.getAnalytics(it) }
    }

    /**
     * Looked up once, on first access; before the XML is added findPreference returns null, so
     * reading it earlier fails the cast.
     */
    private val mapTypePreference: ListPreference by lazy {
        findPreference("mapTypeString") as ListPreference
    }

    private fun onMapTypeChanged(preference: Preference, newValue: Any): Boolean {
        // ListPreference delivers the choice as a string. It is parsed to an index into both the
        // entries array and the type names, so entry values must be 0, 1, 2 and so on in list
        // order; for example "2" selects entries[2].
        val mapType = Integer.parseInt(newValue as String)

        MapPreferences.setMapType(requireContext(), mapType)
        mapTypePreference.summary = mapTypePreference.entries[mapType]

        val selectedValue = MapPreferences.getMapTypeNames()[mapType]

        analytics?.logEventWithValue(
            getString(R.string.map_type_changed),
            selectedValue
        )

        // Returning true lets the preference persist the new value.
        return true
    }

    private fun onSalePointsChanged(preference: Preference, newValue: Any): Boolean {
        val enabled: Boolean = newValue as Boolean

        MapPreferences.setShowSalePoints(requireContext(), enabled)

        val selectedValue = getString(
            if (enabled) R.string.label_on
            else R.string.label_off
        )

        analytics?.logEventWithValue(
            getString(R.string.map_show_sale_points_changed),
            selectedValue
        )

        return true
    }

    private fun onBikeRacksChanged(preference: Preference, newValue: Any): Boolean {
        val enabled: Boolean = newValue as Boolean

        MapPreferences.setShowBikeRacks(requireContext(), enabled)

        val selectedValue = getString(
            if (enabled) R.string.label_on
            else R.string.label_off
        )

        analytics?.logEventWithValue(
            getString(R.string.map_show_bike_racks_changed),
            selectedValue
        )

        return true
    }

    private fun syncMapType() {
        val context = requireContext()
        val value = MapPreferences.getMapType(context)
        // setValueIndex takes a position in the entries array, so the stored type must fall within
        // its range.
        mapTypePreference.setValueIndex(value)
        mapTypePreference.summary = mapTypePreference.entries[value]
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val title: String = getString(R.string.prefs_map_title)
        val appBar: SettingsActivity? = activity as? SettingsActivity
        appBar?.setToolbarTitle(title)

        // 0 is Context.MODE_PRIVATE. Name and mode must be set before inflation so the preferences
        // read and write this file.
        preferenceManager.sharedPreferencesMode = 0
        preferenceManager.sharedPreferencesName = "mapPreference"

        addPreferencesFromResource(R.xml.prefs_map)

        mapTypePreference.setOnPreferenceChangeListener { preference, newValue ->
            this.onMapTypeChanged(preference, newValue)
        }

        // Evaluates to false when there is no activity, and in that case no listener is attached.
        val showSalePoints = activity?.resources?.getBoolean(R.bool.salePointsEnabled) == true
        if(showSalePoints) {
            val showSalePointsPreference = findPreference("showSalePoints")
            showSalePointsPreference.setOnPreferenceChangeListener { preference, newValue ->
                this.onSalePointsChanged(preference, newValue)
            }
        }


        val showBikeRacks = activity?.resources?.getBoolean(R.bool.bikeRacksEnabled) == true
        if(showBikeRacks) {
            val showBikeRacksPreference = findPreference("showBikeRacks")
            showBikeRacksPreference.setOnPreferenceChangeListener { preference, newValue ->
                this.onBikeRacksChanged(preference, newValue)
            }
        }
    }

    fun clearCaches() {
        pendingListeners.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCaches()
    }

    override fun onResume() {
        super.onResume()
        syncMapType()
    }
}
