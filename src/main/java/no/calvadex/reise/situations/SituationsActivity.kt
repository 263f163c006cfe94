/*
 * Shows deviation or catastrophe details in one fragment container, picking the fragment first
 * from the intent and then from what the presenter delivers. Every intent, including the launching
 * one, passes through onNewIntent, which reads an index, a catastrophe or a crisis id. With an
 * index or a catastrophe, the matching fragment is shown at once. With only a crisis id, the
 * progress bar stays up until crises arrive. Each onResume shows the progress bar and asks the
 * presenter to load, and the SituationsView callbacks then replace the container's fragment or
 * leave the screen on error. Received crises are stored in the shared CrisisBanner, and a
 * crisis-id launch sets CrisisBanner.alertActive, which CrisisActivity reads.
 */
package no.calvadex.reise.situations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di.ViewIds
import app.format.ActivityExtensions
import app.ui.situations.CrisisBanner
import app.ui.situations.SituationsPresenter
import app.ui.situations.SituationsView
import catastrophe.CatastropheFragment
import deviations.DeviationsFragment
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.reis3.Catastrophe
import no.calvadex.reise.model.reis3.Crisis
import no.calvadex.reise.ui.view.RuterCardView
import kotlin.math.max

class SituationsActivity : AppCompatActivity(), SituationsView {
    private val presenter = SituationsPresenter()

    /**
     * Each of these three is overwritten from every intent in onNewIntent; selectedIndex is null
     * when the intent carries no index extra.
     */
    private var selectedIndex: Int? = null
    private var selectedCatastrophe: Catastrophe? = null
    private var crisisId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deviations)
        presenter.attach(this)
        setupToolbar()
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // hasExtra tells an absent index apart from an explicit 0, since getIntExtra alone returns
        // the default 0 in both cases.
        selectedIndex = if (intent.hasExtra("index")) intent.getIntExtra("index", 0) else null
        @Suppress("DEPRECATION")
        selectedCatastrophe = intent.getParcelableExtra("catastrophe")
        crisisId = intent.getStringExtra("crisisId")

        findViewById<RuterCardView>(ViewIds.cardView).visibility = View.GONE

        // With a crisis id, nothing is shown yet and the progress bar stays up until showCrises
        // picks the crisis; CrisisActivity.onResume reads and clears the alertActive flag.
        val crisisIdPresent = crisisId != null
        if (crisisIdPresent) {
            CrisisBanner.alertActive = true
        } else {
            findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            showContent(selectedIndex, selectedCatastrophe)
        }
    }

    /**
     * Runs on every resume. Pending fragment commits, such as the one from showContent, are
     * applied first so the container is settled before a load result replaces it; the result comes
     * back through showCrises, showCatastrophe or onLoadError.
     */
    private fun reload() {
        supportFragmentManager.executePendingTransactions()

        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE

        presenter.load()
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun showCrises(crises: List<Crisis>) {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
        // Stores the list for CrisisActivity, whose banner indexes match the index passed here.
        // Example: with selectedIndex null and crisisId matching the third crisis the index is 2;
        // with no match indexOfFirst gives -1, which max lifts to 0.
        CrisisBanner.crises = crises
        // without an explicit index, open the crisis matching the requested id (or the first one)
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            DeviationsFragment.newInstance(selectedIndex ?: max(0, crises.indexOfFirst { it.situationRef == crisisId }))
        ).commit()
    }

    override fun showCatastrophe(catastrophe: Catastrophe) {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
        supportFragmentManager.beginTransaction().replace(R.id.container, CatastropheFragment.newInstance(catastrophe))
            .commit()
    }

    /**
     * On a failed load the spinner is hidden and the screen is left through its parent or by
     * finishing.
     */
    override fun onLoadError() {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
        navigateUpOrFinish(this)
    }

    /**
     * An index wins over a catastrophe when both are present; with neither there is nothing to
     * show, and the activity finishes.
     */
    private fun showContent(index: Int?, catastrophe: Catastrophe?) {
        val fragment: Fragment? =
            if (index != null) {
                DeviationsFragment.newInstance(index)
            } else if (catastrophe != null) {
                CatastropheFragment.newInstance(catastrophe)
            } else {
                null
            }
        if (fragment != null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        } else {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Home navigates up or finishes, and the call still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateUpOrFinish(this)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * CrisisActivity banners launch this screen with this intent; onNewIntent reads its index
         * extra.
         */
        fun intentForIndex(context: Context, index: Int) = Intent(context, SituationsActivity::class.java).apply {
            putExtra("index", index)
        }

        /**
         * Only the catastrophe extra is set, so onNewIntent shows a CatastropheFragment directly.
         */
        fun intentForCatastrophe(context: Context, catastrophe: Catastrophe) =
            Intent(context, SituationsActivity::class.java).apply {
                putExtra("catastrophe", catastrophe)
            }
    }
}

/** Up to the parent screen, or finish when there is none. */
private fun navigateUpOrFinish(activity: android.app.Activity) = ActivityExtensions.navigateUpOrFinish(activity, null)
