/*
 * Drives an activity's situation banner, switching it between a yellow crisis style and a red
 * catastrophe style. The last crises and catastrophe live in the companion object, so a new banner
 * restores itself from them in init. The per-instance crisisMode and catastropheMode flags decide
 * whether a new event also opens a full-screen activity. A SituationsPresenter is attached to this
 * view at construction, and refresh forwards to it.
 */
package app.ui.situations

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.di.ViewIds
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.reis3.Catastrophe
import no.calvadex.reise.model.reis3.Crisis
import no.calvadex.reise.situations.SituationsActivity
import no.calvadex.reise.situations.severe.crises.CrisisActivity
import no.calvadex.reise.ui.view.TransportIconsView
import java.util.TreeSet

class CrisisBanner(private val activity: Activity) : SituationsView {

    // Shared by all banner instances so a newly created banner shows the last known state.
    companion object {
        var crises: List<Crisis>? = null
        private var catastrophe: Catastrophe? = null
        var alertActive: Boolean = false
    }

    /**
     * This property initializer runs before the init block below, so the presenter is attached
     * before any restore happens.
     */
    private val helper: SituationsPresenter = SituationsPresenter().also {
        it.attachView(this)
    }

    /**
     * Both flags start false for each instance. Restoring in init still never opens an activity,
     * because the stored value equals itself and only the banner is shown.
     */
    private var crisisMode: Boolean = false
    private var catastropheMode: Boolean = false

    /**
     * When both are stored, the catastrophe wins over the crises.
     */
    init {
        if (catastrophe != null) {
            showCatastrophe(catastrophe!!)
        } else if (crises != null) {
            showCrises(crises!!)
        }
    }

    override fun getContext(): Context = activity

    fun refresh() {
        helper.refresh()
    }

    private fun openSituations(catastrophe: Catastrophe) {
        getContext().startActivity(SituationsActivity.intentForCatastrophe(getContext(), catastrophe))
    }

    private fun openCrisisScreen() {
        activity.startActivity(Intent(activity, CrisisActivity::class.java))
        // Passing 0 for both animations suppresses the screen transition.
        activity.overridePendingTransition(0, 0)
    }

    private fun hideBanner() {
        activity.findViewById<LinearLayout>(ViewIds.situationBanner).visibility = View.GONE
    }

    private fun showTransportIcons(crises: List<Crisis>) {
        // The TreeSet merges duplicate transport types across crises and keeps them ascending. For
        // example, types [3,1] and [1,2] give {1,2,3}.
        val types = TreeSet<Int>()
        for (crisis in crises) {
            types.addAll(crisis.transportTypes)
        }
        val banner: LinearLayout = activity.findViewById<LinearLayout>(ViewIds.situationBanner)
        banner.findViewById<TransportIconsView>(ViewIds.transportIcons).setIcons(types)
    }

    private fun showBanner() {
        activity.findViewById<LinearLayout>(ViewIds.situationBanner).visibility = View.VISIBLE
    }

    override fun showCrises(crises: List<Crisis>) {
        // Uses List equality element by element, so a new list with equal elements counts as the
        // same crises.
        val isSameCrises = crises == CrisisBanner.crises
        if (isSameCrises) {
            showBanner()
        } else {
            // Only jump to the crisis screen when the banner was not already in crisis mode.
            if (!crisisMode) {
                openCrisisScreen()
            }
            CrisisBanner.crises = crises
        }
        crisisMode = true
        catastropheMode = false

        activity.findViewById<LinearLayout>(ViewIds.situationBanner).apply {
            setBackgroundResource(R.color.situation_yellow)
            findViewById<TextView>(ViewIds.situationBannerTitle).apply {
                setText(R.string.crisis_banner_title)
                // Opaque black text on the yellow background.
                setTextColor(0xff000000.toInt())
            }
            findViewById<TransportIconsView>(ViewIds.transportIcons).visibility = View.VISIBLE
            setOnClickListener { openCrisisScreen() }
        }

        showBanner()
        showTransportIcons(crises)
        showBanner()
    }

    override fun dismiss() {
        // Clears only when this instance is in a mode. A banner that never showed anything
        // therefore leaves the shared companion state untouched.
        if (crisisMode || catastropheMode) {
            hideBanner()
            crisisMode = false
            crises = null
            catastropheMode = false
            catastrophe = null
        }
    }

    override fun showCatastrophe(catastrophe: Catastrophe) {
        activity.findViewById<LinearLayout>(ViewIds.situationBanner).apply {
            setBackgroundResource(R.color.catastrophe_red)
            findViewById<TextView>(ViewIds.situationBannerTitle).apply {
                setText(R.string.important_message_header)
                // Opaque white text on the red background.
                setTextColor(0xffffffff.toInt())
            }
            // INVISIBLE hides the icons but keeps their space in the layout, where GONE would
            // collapse it.
            findViewById<TransportIconsView>(ViewIds.transportIcons).visibility = View.INVISIBLE
            // A repeated catastrophe only makes the banner visible. A new one opens the situations
            // screen unless this banner is already in catastrophe mode.
            if (catastrophe == CrisisBanner.catastrophe) {
                visibility = View.VISIBLE
            } else {
                if (!catastropheMode) {
                    openSituations(catastrophe)
                }
                CrisisBanner.catastrophe = catastrophe
            }
            catastropheMode = true
            crisisMode = false
            // The listener captures this call's catastrophe argument, not the companion field.
            setOnClickListener { openSituations(catastrophe) }
            showBanner()
        }
    }
}
