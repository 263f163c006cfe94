/*
 * Renders a list of mixed row types by handing each row to one of nine delegates registered under
 * keys 0 to 8 in init. Row taps look up the bound item by adapter position at tap time. Depending
 * on the row, a tap either calls back into the host or logs a Firebase event and opens the
 * travel-stages screen. The adapter also acts as ActionModeOwner for selecting and deleting
 * places, and keeps the latest list it received in currentItems.
 */
package travel.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import app.extensions.logEvent
import app.itemdecoration.ItemSpacingDecoration
import app.travel.items.PlannedJourneyDelegate
import app.travel.items.PlannedJourneyItem
import filter.FilterDelegate
import concurrency.ItemAnimator
import concurrency.LatestConcurrencyListAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import defaults.InfoMessageAdapterDelegate
import location.LocationPermissionDelegate
import myplace.MyPlaceAdapterDelegate
import myplace.MyPlaceItem
import myplace2.MyPlaceInfoAdapter
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.travel.stages.TravelStagesActivity
import places.MyPlacesHeaderAdapterDelegate
import search.SearchButtonsAdapter
import search.header.HeaderAdapterDelegate
import selection.ActionModeOwner
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.model.entur.Place

class TravelListAdapter(
    private val activity: AppCompatActivity,
    private val switchCallback: (from: Place?, to: Place?) -> Unit,
    private val fromClickCallback: () -> Unit,
    private val toClickCallback: () -> Unit,
    private val deletePlacesCallback: (places: Any) -> Unit,
    private val requestPermissionsCallback: (view: Any) -> Unit,
    private val dismissLocationCardCallback: () -> Unit,
    private val myPlaceClickListener: ((myPlace: MyPlace?) -> Unit),
    private val filterClickListener: () -> Unit,
    private val infoMessageClickListener: () -> Unit,
    private val analytics: FirebaseAnalytics
) : LatestConcurrencyListAdapter<Any>(), ActionModeOwner {

    /**
     * Must be assigned through setActionMode before getActionMode runs, because reading an unset
     * lateinit property throws.
     */
    private lateinit var actionMode: ActionMode
    /**
     * Public to read and private to write; it changes only in setMarkers, after the base class has
     * handled the same list.
     */
    var currentItems: List<Any> = emptyList()
        private set

    init {
        super.items = emptyList()
        delegates.apply {
            // Keys 2 and 3, given here to the planned-journey and my-place delegates, are the two
            // types the divider decoration in onAttachedToRecyclerView draws between.
            addDelegate(0, SearchButtonsAdapter(switchCallback, fromClickCallback, toClickCallback))
            addDelegate(1, HeaderAdapterDelegate())
            addDelegate(2, PlannedJourneyDelegate(createPlannedJourneyHandler()))
            // A tap on the row reports the place of the item at the holder's current binding
            // position. The trip handler and this adapter are passed in as separate arguments.
            addDelegate(3, MyPlaceAdapterDelegate({ holder: RecyclerView.ViewHolder ->
                myPlaceClickListener.invoke((items[holder.bindingAdapterPosition] as MyPlaceItem).myPlace)
            }, createMyPlaceTripHandler(), this@TravelListAdapter, analytics))
            addDelegate(4, MyPlacesHeaderAdapterDelegate(myPlaceClickListener))
            addDelegate(5, FilterDelegate(filterClickListener, analytics))
            addDelegate(6, LocationPermissionDelegate(requestPermissionsCallback, dismissLocationCardCallback))
            addDelegate(7, InfoMessageAdapterDelegate(activity, infoMessageClickListener))
            addDelegate(8, MyPlaceInfoAdapter())
        }
    }

    /**
     * Logs the click under a string-resource event name, then opens the travel-stages screen with
     * the row's search and that search's id.
     */
    private fun createPlannedJourneyHandler(): (holder: RecyclerView.ViewHolder) -> Unit = { holder: RecyclerView.ViewHolder ->
        val message = activity.getString(R.string.did_click_planned_trip)
        analytics.logEvent(message)
        val context = holder.itemView.context
        val travelSearch = (items[holder.bindingAdapterPosition] as PlannedJourneyItem).travelSearch
        val travelSearchId = (items[holder.bindingAdapterPosition] as PlannedJourneyItem).travelSearch.id()
        context.startActivity(TravelStagesActivity.createIntentWithSearchAndId(context, travelSearch, travelSearchId))
    }

    /**
     * When the saved place has no travel search, this handler does nothing and logs nothing.
     * Otherwise it opens the travel-stages screen with the search only, without an id.
     */
    private fun createMyPlaceTripHandler(): (holder: RecyclerView.ViewHolder) -> Unit = { holder: RecyclerView.ViewHolder ->
        (items[holder.bindingAdapterPosition] as MyPlaceItem).travelSearch?.let { travelSearch ->
            val message = holder.itemView.context.getString(R.string.did_click_my_place_trip)
            analytics.logEvent(message)
            val context = holder.itemView.context
            context.startActivity(TravelStagesActivity.createIntent(context, travelSearch))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(ItemSpacingDecoration(0, 5, 1, lastItemType = 4))
        val context = recyclerView.context
        // Lines are drawn only under a row whose next row has the same type, and only when that
        // type is 2 or 3.
        recyclerView.addItemDecoration(TypeDividerDecoration(context, 2, 3))
        recyclerView.itemAnimator = ItemAnimator(0)
    }

    override fun getOnDelete(): (places: Any) -> Unit =
        deletePlacesCallback
    override fun getActivity(): AppCompatActivity = activity

    override fun getActionMode(): ActionMode = actionMode

    override fun setActionMode(actionMode: ActionMode) {
        this.actionMode = actionMode
    }

    override fun getCallback(): ActionMode.Callback = ActionModeOwner.ActionModeHelper.createCallback(this)

    /** Shows the number of selected places in the delete mode's title. */
    override fun clearSelection() = ActionModeOwner.ActionModeHelper.updateTitle(this)
    override fun createDiffCallback(oldItems: List<Any>, newItems: List<Any>): PlaceDiffCallback = PlaceDiffCallback(oldItems, newItems)

    override fun notifyItemsChanged(indicesToUpdate: List<Int>) {
        // Each index is notified on its own, so a repeated index is notified twice and
        // neighbouring indices are never merged into a range.
        indicesToUpdate.forEach { notifyItemChanged(it) }
    }

    override fun setMarkers(newItems: List<Any>) {
        super.setMarkers(newItems)
        // Stores the same list reference that was just passed to the base class.
        currentItems = newItems
    }

    companion object
}
