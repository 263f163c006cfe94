/*
 * Builds the general settings screen from XML preference resources and adds the notifications
 * group only when a boolean resource enables it. Below the list it appends a centered version
 * label. Tapping the label logs an analytics event and draws a random tinted transport icon into a
 * bitmap. On resume the screen sets the toolbar title and navigation selection of the host
 * MainActivity.
 */
package settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import app.extensions.AccessibilityAnnouncer
import app.extensions.logEvent
import app.format.getColor
import app.util.DimensionUtils
import com.google.firebase.analytics.FirebaseAnalytics
import no.calvadex.ostfoldkollektivtrafikk.BuildConfig
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.main.MainActivity

class GeneralPreferenceFragment : PreferenceFragmentCompat() {

    private var optionCache: MutableMap<Any, Any> = mutableMapOf()

    /**
     * Resolved on first use and stays null if there is no context at that moment; every analytics
     * call is then skipped through the safe call.
     */
    private val analytics: FirebaseAnalytics? by lazy {
        context?.let { AccessibilityAnnouncer.getAnalytics(it) }
    }

    private fun onVersionClicked(v: View) {
        analytics?.logEvent("Fyrverkeri")

        // Math.random() lies in [0, 1), so scaling by 5 and truncating gives 0 to 4, one index per
        // icon below; 0.73 becomes 3.65 and then 3, the metro icon.
        val random = (Math.random() * 5).toInt()

        val id = intArrayOf(
            R.drawable.ic_place_tram,
            R.drawable.ic_place_train,
            R.drawable.ic_place_bus,
            R.drawable.ic_place_metro,
            R.drawable.ic_place_boat
        )[random]

        var d: Drawable? = requireContext().getDrawable(id)
        d?.setTint(getColor(R.color.easter_egg_grey))

        val size = resources.getDimensionPixelSize(R.dimen.transport_icon_size)

        val bitmapDrawable = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmapDrawable)
        // Bounds must be set before draw, or the drawable paints into an empty rectangle; here it
        // fills the whole size-by-size bitmap.
        d?.setBounds(0, 0, canvas.width, canvas.height)
        d?.draw(canvas)
    }

    private fun setToolbarTitle() {
        // The host must be MainActivity, or this cast throws ClassCastException.
        val activity = activity as MainActivity
        activity.setToolbarTitle(getString(R.string.settings))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        if(resources.getBoolean(R.bool.crisesEnabled)) {
            addPreferencesFromResource(R.xml.preferences_notifications_item)
        }
        addPreferencesFromResource(R.xml.preferences_clones)
    }

    fun clearCaches() {
        optionCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCaches()
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle()
        val activity = activity as MainActivity
        // Re-applied on every resume, so coming back to this screen restores the title and
        // highlights navigation item 3.
        activity.selectNavigationItem(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(R.color.white_background)

        // The label is added only when the root view is a LinearLayout, because it uses
        // LinearLayout.LayoutParams to stack below the list.
        if (view is LinearLayout) {
            val version = TextView(context)
            version.text = getString(R.string.prefs_version, BuildConfig.VERSION_NAME)
            version.gravity = Gravity.CENTER
            val padding = DimensionUtils.dpToPx(requireActivity(), 16)
            version.setPadding(padding, padding, padding, padding)

            version.setOnClickListener {
                this.onVersionClicked(it)
            }

            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.addView(version, layoutParams)
        }
    }
}
