/*
 * Shows the stops near a place handed over in the launching intent, listed in a RecyclerView.
 * onCreate reads that place, attaches this activity to the presenter, sets up the toolbar and
 * list, and then asks the presenter for the closest stops. The presenter answers through
 * showStopPlaces, showError and hideLoading, which switch between the list and the error card. A
 * tapped place is either returned to a caller that started this screen for a result, or opened in
 * the departures screen when it is a stop place.
 */
package no.calvadex.reise.search.stoplist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import callbacks.PlaceClickCallback
import com.google.firebase.analytics.FirebaseAnalytics
import concurrency.ListItemDecoration
import app.di.ViewIds
import errors.RuterError
import app.extensions.AccessibilityAnnouncer
import extensions.logEvent
import nearbystops.NearestStopsPresenter
import nearbystops.NearestStopsView
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.departures.DeparturesActivity
import no.calvadex.reise.error.ErrorView
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.ui.view.RuterCardView
import no.calvadex.reise.util.adapter.PlaceAdapter

class StopListActivity : AppCompatActivity(), NearestStopsView, PlaceClickCallback {

    private val presenter: NearestStopsPresenter = NearestStopsPresenter()
    /**
     * Built on first use, and it registers this activity as its click callback so that taps in the
     * list reach onPlaceClicked.
     */
    private val adapter: PlaceAdapter by lazy {
        PlaceAdapter(this).apply {
            setSearchPlaceClickedCallback(this@StopListActivity)
        }
    }

    /**
     * Set in onCreate before any fetch starts; showError reads its name, so it must be set before
     * the presenter reports an error.
     */
    lateinit var place: Place
    private val analytics: FirebaseAnalytics by lazy {
        AccessibilityAnnouncer.getFirebaseAnalytics(this)
    }

    companion object {
        /**
         * The extra key "place" must match the key that onCreate reads, or onCreate throws.
         */
        fun createIntent(context: Context, place: Place): Intent {
            return Intent(context, StopListActivity::class.java).apply {
                putExtra("place", place)
            }
        }
    }

    private fun setupToolbar(title: String) {
        (findViewById<Toolbar>(ViewIds.toolbar)).also {
            setSupportActionBar(it)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setTitle(title)
            }
        }
    }

    /**
     * Hides the error card, shows the list again and replaces the adapter's places with the new
     * stops.
     */
    override fun showStopPlaces(stops: List<StopPlace>) {
        findViewById<RuterCardView>(ViewIds.error_card).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.recycler_view).visibility = View.VISIBLE
        adapter.updatePlaces(stops)
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.GONE
    }

    /**
     * The error view gets the place name as both its header and its body text, and the list is
     * hidden in favour of the error card.
     */
    override fun showError(error: RuterError) {
        findViewById<ErrorView>(ViewIds.error_view).run {
            bindError(error, headerText = place.name, bodyText = place.name)
        }
        findViewById<RecyclerView>(ViewIds.recycler_view).visibility = View.GONE
        findViewById<RuterCardView>(ViewIds.error_card).visibility = View.VISIBLE
    }

    /**
     * Failing to log the analytics event does not stop the selection from being handled.
     */
    override fun onPlaceClicked(place: Place) {
        try {
            logEvent(analytics, this.getString(R.string.did_select_place_near_place))
        } catch (e: UnsupportedOperationException) {
            // Logging is best effort
        }

        // Are we launched for result?
        if (callingActivity != null) {
            // The chosen place goes back under "placeResultName" with RESULT_OK, and this screen
            // closes.
            val resultIntent = Intent()
            resultIntent.putExtra("placeResultName", place as Parcelable?)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            // Places that are not stop places do nothing when the screen was not started for a
            // result.
            if (place is StopPlace) {
                startActivity(DeparturesActivity.createIntent(this, place))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_area)
        // A missing or null "place" extra stops the screen at startup with an
        // IllegalStateException.
        place = intent.getParcelableExtra("place") ?: throw IllegalStateException("Place needed")
        // The view is attached before fetchClosestStops so that the presenter has somewhere to
        // deliver its results.
        presenter.attachView(this)
        setupToolbar(place.name)
        findViewById<RecyclerView>(ViewIds.recycler_view).run {
            adapter = this@StopListActivity.adapter
            addItemDecoration(ListItemDecoration(this@StopListActivity))
        }
        presenter.fetchClosestStops(place)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release this view once the activity is gone.
        presenter.onDestroy()
    }
}
