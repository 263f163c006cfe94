/*
 * Displays one planned trip as a vertical list of stages and lets the user save or remove it as a
 * reminder. The activity gets a TravelSearch or a saved-trip id from its intent and hands
 * `reminderController` to `PlannedTravelPresenter`, which calls back into it. `showSearch` turns
 * each leg into adapter items and fills the toolbar and the trip time. `travelSearchId` records
 * whether the trip is saved and picks the menu icon. `currentSearch` is lateinit, so anything that
 * reads it needs an intent search or a `showSearch` call first.
 */
package no.calvadex.reise.travel.stages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import authority.badge.AuthorityBadge
import com.google.android.material.snackbar.Snackbar
import errors.RuterError
import app.extensions.AccessibilityAnnouncer
import app.extensions.AnalyticsExtKt.logEvent
import app.format.TimeFormatter
import list.StageItemDecoration
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.BicycleLeg
import no.calvadex.reise.model.entur.FootLeg
import no.calvadex.reise.model.entur.TransportLeg
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.ui.notifications.NotificationHandler
import no.calvadex.reise.ui.view.InfoBubbleView
import app.travel.planned.PlannedTravelPresenter
import app.travel.planned.ReminderMinutesDialogFragment
import app.travel.planned.TravelSearchView
import app.travel.planned.TravelStageAdapter
import app.travel.planned.TripItem.BikeLegItem
import app.travel.planned.TripItem.ExpandableItem
import app.travel.planned.TripItem.ExpandableItem.ExpandState
import app.travel.planned.TripItem.FootLegItem
import app.travel.planned.TripItem.FootLegItem.Position as PlacePosition
import app.travel.planned.TripItem.FromItem
import app.travel.planned.TripItem.IntermediateItem
import app.travel.planned.TripItem.ShowInMapItem
import app.travel.planned.TripItem.ToItem
import app.ui.situations.CrisisBanner
import app.di.ViewIds

class TravelStagesActivity : AppCompatActivity(), ReminderMinutesDialogFragment.ReminderMinutesCallback {

  private val adapter = TravelStageAdapter(this)

  /**
   * Set either from the intent extra in onCreate or by showSearch; reading it before either throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var currentSearch: TravelSearch

  /**
   * Null means the trip is not saved; onPrepareOptionsMenu reads it to choose the reminder icon.
   */
  private var travelSearchId: Int? = null

  /**
   * Created on first use of `analytics`, which delegates to this Lazy.
   */
  private val analyticsLazy = lazy { AccessibilityAnnouncer.getFirebaseAnalytics(this) }

  private var infoBubble: InfoBubbleView? = null

  /**
   * View callbacks for the presenter. Its methods reach `travelSearchController` only when they
   * are called, so that property is set up by then even though it is declared below.
   */
  private val reminderController = object : TravelSearchView {
    override fun getContext(): Context =
      this@TravelStagesActivity

    override fun setResultCount(tripId: Int?) {
      // Calling invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the icon follows
      // the new id.
      travelSearchId = tripId
      invalidateOptionsMenu()
    }

    override fun setSelectedTab(tab: Int) {
      Snackbar.make(findViewById<ConstraintLayout>(ViewIds.rootLayout), tab, Snackbar.LENGTH_LONG).show()
    }

    override fun showError(error: RuterError) {
      Snackbar.make(findViewById<ConstraintLayout>(ViewIds.rootLayout), error.getErrorBody(context), Snackbar.LENGTH_LONG).show()
    }

    override fun setLoading(loading: Boolean) {
      // Reads currentSearch, so that property must already be set when the presenter calls this.
      ReminderMinutesDialogFragment.newInstance(currentSearch, loading).show(supportFragmentManager, "reminderDialog")
    }

    override fun onCalendarEventSaved(eventId: Long, messageResId: Int) {
      // The event id is stored on the search in place, and then the trip is marked as saved under
      // its own id.
      currentSearch.calendarEventId = eventId
      setResultCount(currentSearch.id())
      Snackbar.make(findViewById<ConstraintLayout>(ViewIds.rootLayout), messageResId, Snackbar.LENGTH_LONG).show()
    }

    override fun showRetry() {
      showTripDeleted()
    }

    override fun showEmptyState() {
      // Inflating replaces the stub with the bubble; closing the bubble clears the reminder tip
      // through the presenter.
      infoBubble = findViewById<ViewStub>(ViewIds.infoBubbleStub).inflate() as InfoBubbleView
      infoBubble?.setOnCloseClickedListener { travelSearchController.clearReminderTip() }
    }

    override fun showSearch(travelSearch: TravelSearch) {

      // A search with no trip pattern returns here and leaves currentSearch and the list
      // unchanged.
      val tripPattern = travelSearch.tripPattern ?: return

      currentSearch = travelSearch
      travelSearchController.checkIfTravelIsSaved(currentSearch)

      val fromPlace = currentSearch.fromPlace
      val toPlace = currentSearch.toPlace

      // Legs add items in trip order. For three legs, index 0 gets FromPlace, 1 gets NoPlace and 2
      // gets ToPlace.
      tripPattern.legs.forEachIndexed { index, leg ->

        val isOnlyLeg = index == 0 && index == tripPattern.legs.size - 1
        val isFirstLeg = index == 0
        val isLastLeg = index == tripPattern.legs.size - 1

        val placePosition = when {
          isFirstLeg -> PlacePosition.FromPlace(fromPlace)
          isLastLeg -> PlacePosition.ToPlace(toPlace)
          else -> PlacePosition.NoPlace
        }

        when (leg) {
          is FootLeg -> {

            adapter.addStage(
              FootLegItem(
                leg,
                if (isOnlyLeg) PlacePosition.FromAndToPlaces(toPlace, fromPlace) else placePosition,
                currentSearch,
                index + 1
              )
            )
          }

          is BicycleLeg -> {

            adapter.addStage(
              BikeLegItem(
                leg,
                currentSearch
              )
            )
          }

          is TransportLeg -> {
            val serviceJourney = leg.serviceJourney

            val authorityBadge = AuthorityBadge.createBadge(
              serviceJourney.line.authority,
              this@TravelStagesActivity,
              serviceJourney.line.textColour,
              serviceJourney.line.colour
            )
            // Notices from the journey, its line and both calls are joined in that order; null
            // lists count as empty.
            val alertMessages = serviceJourney.notices.orEmpty() + serviceJourney.line.notices.orEmpty() + leg.fromEstimatedCall.notices.orEmpty() + leg.toEstimatedCall.notices.orEmpty()

            // A transport leg adds a FromItem, then an ExpandableItem only if there are
            // intermediate stops, then a ToItem. With 3 intermediate stops that is three rows, and
            // the middle one holds three collapsed stops.
            adapter.addStage(
              FromItem(
                leg.fromEstimatedCall,
                serviceJourney,
                leg.situations + serviceJourney.situations,
                authorityBadge,
                alertMessages
              )
            )

            if (leg.intermediateEstimatedCalls.isNotEmpty()) {
              adapter.addStage(
                ExpandableItem(
                  leg.intermediateEstimatedCalls.map { intermediateCall ->
                    IntermediateItem(
                      intermediateCall,
                      authorityBadge
                    )
                  },
                  authorityBadge,
                  ExpandState.COLLAPSED
                )
              )
            }

            adapter.addStage(
              ToItem(
                leg.toEstimatedCall,
                authorityBadge
              )
            )
          }
        }
      }
      // The map entry comes after all leg items.
      adapter.addStage(ShowInMapItem(currentSearch))

      updateToolbarSubtitle()
      updateTripTimeText()
    }
  }

  private val travelSearchController = PlannedTravelPresenter()

  private val analytics by analyticsLazy

  /**
   * Clears the saved state through setResultCount, which also refreshes the menu icon, then
   * removes any notification keyed by the trip's id.
   */
  private fun showTripDeleted() {
    logEvent(analytics, getString(R.string.did_delete_planned_trip))
    reminderController.setResultCount(null)
    Snackbar.make(findViewById<ConstraintLayout>(ViewIds.rootLayout), R.string.trip_deleted, Snackbar.LENGTH_LONG).show()
    NotificationHandler.removeNotification(this, currentSearch.id())
    travelSearchId = null
  }

  /**
   * Called by the reminder dialog; the presenter does the deletion.
   */
  override fun onReminderDeleted() {
    travelSearchController.deletePlannedTravel(currentSearch)
  }

  override fun onCreate(sis: Bundle?) {
    super.onCreate(sis)
    setContentView(R.layout.activity_travel_stages)

    findViewById<RecyclerView>(ViewIds.stagesList).apply {
      addItemDecoration(StageItemDecoration(this@TravelStagesActivity))
      adapter = this@TravelStagesActivity.adapter
      layoutManager = LinearLayoutManager(this@TravelStagesActivity)
    }

    if (intent.hasExtra(EXTRA_TRAVEL_SEARCH)) {
      // A missing extra skips this branch, but an extra that is present and reads as null throws.
      currentSearch = intent.getParcelableExtra(EXTRA_TRAVEL_SEARCH) ?: throw IllegalStateException("TravelSearch needed")
    }

    if (intent.hasExtra(EXTRA_TRAVEL_SEARCH_ID)) {
      // Falls back to -1 if the extra cannot be read as an Int.
      travelSearchId = intent.getIntExtra(EXTRA_TRAVEL_SEARCH_ID, -1)
    }
    // The view must be attached before the fetch or showSearch below, because both call back into
    // reminderController.
    travelSearchController.attachView(reminderController)

    // The action bar must exist before showSearch, because updateToolbarSubtitle uses
    // supportActionBar.
    setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

    // If the id is non-null, `let` returns Unit even when the inner `if` skips, so the elvis
    // branch does not run. An id of -1 therefore neither fetches nor shows. Only a null id shows
    // the intent's search directly.
    travelSearchId?.let { id ->
      if (id != -1) travelSearchController.fetchPlannedTravel(id)
    } ?: reminderController.showSearch(currentSearch)

    travelSearchController.showReminderTipIfNeeded()
    // The crisis banner appears only when the resource flag is true.
    if (resources.getBoolean(R.bool.crisesEnabled)) {
      CrisisBanner(this)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.activity_travel_stages, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.toggle_favorite -> {
        // Ignores taps until a search has been loaded.
        if (!::currentSearch.isInitialized) return true
        // A saved trip can always be toggled. An unsaved one can be toggled only if its end time
        // is after now; a null pattern or end time counts as over.
        if (travelSearchId != null ||
          (currentSearch.tripPattern?.endTime?.isAfterNow == true)
        ) {
          travelSearchController.togglePlannedTravel(currentSearch)
        } else {
          Snackbar.make(
            findViewById<ConstraintLayout>(ViewIds.rootLayout),
            R.string.travel_already_over,
            Snackbar.LENGTH_LONG
          ).show()
        }
        // Any tap on the toggle dismisses an open tip bubble and clears the tip in the presenter.
        infoBubble?.let {
          travelSearchController.clearReminderTip()
          it.hide()
        }
        return true
      }
      android.R.id.home -> {
        // Handles the up arrow enabled in updateToolbarSubtitle.
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // Shows the "on" icon whenever a saved id is present.
    menu.findItem(R.id.toggle_favorite).setIcon(if (travelSearchId != null) R.drawable.ic_reminder_on else R.drawable.ic_reminder_off)
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onStop() {
    super.onStop()
    // Presenter work is disposed each time the activity stops, not only when it is destroyed.
    travelSearchController.dispose()
  }

  override fun onReminderMinutesSet(minutes: Int) {
    with(currentSearch) {
      logEvent(analytics, getString(R.string.saved_planned_trip))

      // Changes the minutes on the shared search object in place before saving it.
      reminderMinutes = minutes
      travelSearchController.saveTravel(this)
    }
  }

  private fun updateToolbarSubtitle() {
    supportActionBar?.run {
      // Writes the destination into the toolbar's own title TextView rather than the action bar
      // title.
      findViewById<Toolbar>(ViewIds.toolbar).findViewById<TextView>(ViewIds.toolbarTitle).apply {
        text = getString(R.string.to_place, currentSearch.toPlace.name)
      }
      setDisplayHomeAsUpEnabled(true)
    }
  }

  private fun updateTripTimeText() {
    currentSearch.tripPattern?.run {
      // The visible text has the form "range (duration)". The screen-reader version uses a range
      // with the day and passes false instead of true as the last argument to formatDuration.
      val date = TimeFormatter.formatDateTimeRange(
        startTime, endTime, this@TravelStagesActivity
      )
      val duration = TimeFormatter.formatDuration(startTime, endTime, this@TravelStagesActivity, true)
      findViewById<TextView>(ViewIds.tripTime).apply {
        text = "$date ($duration)"
      }

      // Text for screen readers
      val contentDescriptionDate =
        TimeFormatter.formatDateTimeRangeWithDay(startTime, endTime, this@TravelStagesActivity)
      val contentDescriptionDuration = TimeFormatter.formatDuration(startTime, endTime, this@TravelStagesActivity, false)
      findViewById<TextView>(ViewIds.tripTime).apply {
        contentDescription = "$contentDescriptionDate ($contentDescriptionDuration)"
      }
    }
  }

  companion object {

    /**
     * Keys shared by onCreate and the intent factories below.
     */
    private const val EXTRA_TRAVEL_SEARCH = "currentSearch"

    private const val EXTRA_TRAVEL_SEARCH_ID = "travelSearchId"

    /**
     * Id only: onCreate takes the presenter fetch path.
     */
    fun createIntentWithSearchId(context: Context, travelSearchId: Int) =
      Intent(context, TravelStagesActivity::class.java).apply {
        putExtra(EXTRA_TRAVEL_SEARCH_ID, travelSearchId)
      }

    /**
     * Search only: onCreate shows the search directly, since no id is set.
     */
    fun createIntent(context: Context, currentSearch: TravelSearch) =
      Intent(context, TravelStagesActivity::class.java).apply {
        putExtra(EXTRA_TRAVEL_SEARCH, currentSearch)
      }

    /**
     * Both extras: the id wins in onCreate, so the presenter fetch runs instead of showing the
     * passed search directly.
     */
    fun createIntentWithSearchAndId(context: Context, currentSearch: TravelSearch, travelSearchId: Int) =
      Intent(context, TravelStagesActivity::class.java).apply {
        putExtra(EXTRA_TRAVEL_SEARCH_ID, travelSearchId)
        putExtra(EXTRA_TRAVEL_SEARCH, currentSearch)
      }

    /**
     * Exposes message resource ids to callers outside this activity.
     */
    fun getTripSavedResId() = R.string.trip_saved
    fun getTripSavedFailResId() = R.string.trip_saved_fail
    private val tripSavedCalendarFailResId = R.string.trip_saved_calendar_fail
  }
}
