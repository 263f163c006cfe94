/*
 * Adapts a mixed list of travel-search rows for a RecyclerView: search buttons, a time picker, a
 * filter, headers, errors, trip, walk, bike and walk-and-bike results, and a load-more row. The
 * companion's integer constants map each row kind to its delegate, and the same constants tell the
 * divider decoration which rows get lines. Clicking a trip, walk or bike row marks it as selected,
 * logs an analytics event and opens TravelStagesActivity with a copy of the current search that
 * carries the chosen trip pattern. Loading a new list clears the selection.
 */
package travel.results.adapter

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import no.calvadex.ostfoldkollektivtrafikk.R
import app.extensions.logEvent
import app.itemdecoration.ItemSpacingDecoration
import app.travel.item.TravelProposalAdapter
import app.travel.item.TravelProposalItem
import app.travels.LoadMoreAdapter
import app.stops.samefrom.SameFromPlaceDelegate
import bike.BikeAdapterDelegate
import bike.TripPatternResult as BikeItem
import concurrency.ItemAnimator
import concurrency.LatestConcurrencyListAdapter
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.model.entur.TripPattern
import no.calvadex.reise.model.entur.Place
import search.header.HeaderAdapterDelegate
import search.SearchButtonsAdapter
import search.walk.WalkAdapter
import search.walk.WalkTripPattern as WalkItem
import filter.FilterDelegate
import no.calvadex.reise.travel.stages.TravelStagesActivity
import travel.timepicker.TimePickerAdapterDelegate
import travel.walkandbike.WalkAndBikeAdapter
import travel.walkandbike.WalkAndBikeItem
import ui.travel.error.ErrorAdapterDelegate

class TravelResultsAdapter(
        private val currentSearch: TravelSearch,
        private val switchCallback: (Place?, Place?) -> Unit,
        private val fromClickCallback: (() -> Unit),
        private val toClickCallback: (() -> Unit),
        private val timePickerClickCallback: (() -> Unit),
        private val requestPermissionCallback: () -> Unit,
        private val openSettingsCallback: () -> Unit,
        private val filterClickListener: (() -> Unit),
        private val loadMoreTravels: (() -> Unit),
        private val analytics: FirebaseAnalytics
) : LatestConcurrencyListAdapter<Any>() {

    /**
     * Adapter position of the selected result row. It is NO_POSITION while nothing is selected and
     * is reset whenever new items are set.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    companion object {

        private const val SearchButtons = 0
        private const val SearchAdapter = 1
        private const val TimePickerDelegate = 2
        private const val Filter = 4
        private const val HeaderDelegate = 5
        private const val ErrorDelegate = 6
        private const val SameFromPlace = 7
        private const val WalkDelegate = 8
        private const val WalkAndBikeDelegate = 9
        private const val BikeDelegate = 10
        private const val LoadTrips = 11
    }

    init {
        items = listOf()
        delegates.addDelegate(SearchButtons, SearchButtonsAdapter(switchCallback, fromClickCallback, toClickCallback))
        // The trip, walk and bike delegates each get their own listener from
        // createItemClickListener. All of them write the same selectedPosition, so only one row is
        // selected at a time.
        delegates.addDelegate(SearchAdapter, TravelProposalAdapter(createItemClickListener()))
        delegates.addDelegate(TimePickerDelegate, TimePickerAdapterDelegate(timePickerClickCallback))
        delegates.addDelegate(Filter, FilterDelegate(filterClickListener, analytics))
        delegates.addDelegate(HeaderDelegate, HeaderAdapterDelegate())
        delegates.addDelegate(ErrorDelegate, ErrorAdapterDelegate((requestPermissionCallback), (openSettingsCallback)))
        delegates.addDelegate(SameFromPlace, SameFromPlaceDelegate())
        delegates.addDelegate(WalkDelegate, WalkAdapter(createItemClickListener()))
        delegates.addDelegate(WalkAndBikeDelegate, WalkAndBikeAdapter(createWalkAndBikeClickListener()))
        delegates.addDelegate(BikeDelegate, BikeAdapterDelegate(createItemClickListener()))
        delegates.addDelegate(LoadTrips, LoadMoreAdapter(loadMoreTravels))
    }

    /**
     * The old and the new positions are both notified, so onBindViewHolder rebinds them and moves
     * the isSelected highlight from one row to the other.
     */
    private fun createItemClickListener(): (RecyclerView.ViewHolder) -> Unit {
        return { holder ->
            notifyItemChanged(selectedPosition)
            selectedPosition = holder.adapterPosition
            notifyItemChanged(selectedPosition)

            // Rows from these delegates must hold a ResultsItem; any other item makes this cast
            // throw ClassCastException.
            val resultItem = items[holder.adapterPosition] as ResultsItem
            val isWalkItem = resultItem is WalkItem
            val isBikeItem = resultItem is BikeItem
            val context = holder.itemView.context

            // Any ResultsItem that is neither walk nor bike is logged as a trip pattern click.
            when {
                isWalkItem -> analytics.logEvent(context.getString(R.string.did_click_walk_pattern))
                isBikeItem -> analytics.logEvent(context.getString(R.string.did_click_bike_pattern))
                else -> analytics.logEvent(context.getString(R.string.did_click_trip_pattern))
            }

            val travelProposalItem = resultItem as? TravelProposalItem
            val walkProposalItem = if (isWalkItem) resultItem as? WalkItem else null

            // Takes the pattern from a TravelProposalItem first, then from a walk item. Anything
            // else is treated as a bike item.
            val pattern = travelProposalItem?.tripPattern
                    ?: walkProposalItem?.tripPattern
                    ?: (resultItem as BikeItem).tripPattern
            // Only the copy carries the chosen pattern; currentSearch itself is passed on
            // unchanged to later clicks.
            context.startActivity(TravelStagesActivity.createIntent(context, currentSearch.copy(tripPattern = pattern)))
        }
    }

    /**
     * A walk-and-bike row holds both options, and isBike picks which pattern and analytics event
     * to use. This listener leaves selectedPosition untouched.
     */
    private fun createWalkAndBikeClickListener(): HolderBooleanCallback {
        return { holder, isBike ->
            val item = items[holder.adapterPosition] as WalkAndBikeItem
            val context = holder.itemView.context
            val proposal: TripPattern = when {
                isBike -> {
                    analytics.logEvent(context.getString(R.string.did_click_bike_pattern))
                    item.bike.tripPattern
                }
                else -> {
                    analytics.logEvent(context.getString(R.string.did_click_walk_pattern))
                    item.walk.tripPattern
                }
            }
            context.startActivity(TravelStagesActivity.createIntent(context, currentSearch.copy(tripPattern = proposal)))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(ItemSpacingDecoration(0, 4, 5, 2))
        // Dividers go under search buttons, trip, walk, walk-and-bike, bike and load-more rows,
        // but not when the next row has view type 3.
        recyclerView.addItemDecoration(TravelDividerDecoration(recyclerView.context, SearchButtons, SearchAdapter, 3, WalkDelegate, WalkAndBikeDelegate, BikeDelegate, LoadTrips))
        recyclerView.itemAnimator = ItemAnimator(0)
    }

    /**
     * The payload is ignored and the row is fully rebound. Only trip, walk and bike rows have
     * their selected state refreshed, while other row kinds keep theirs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payload: MutableList<Any?>) {
        super.onBindViewHolder(holder, position)
        if (getItemViewType(position) == SearchAdapter || getItemViewType(position) == WalkDelegate || getItemViewType(position) == BikeDelegate) {
            holder.itemView.isSelected = selectedPosition == position
        }
    }

    override fun createDiffCallback(oldItems: List<Any>, newItems: List<Any>): SolverCache = SolverCache(oldItems, newItems)

    /**
     * The selection is cleared first because the old position may point at a different item in the
     * new list.
     */
    override fun setMarkers(newItems: List<Any>) {
        selectedPosition = RecyclerView.NO_POSITION
        super.setMarkers(newItems)
    }
}
