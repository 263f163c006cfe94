/*
 * Shows search results of several kinds by registering one delegate per kind, keyed by the
 * view-type constants in the companion object. When the adapter is attached to a RecyclerView, it
 * installs PlaceDividerDecoration and an item animator. Each time a new list is applied, it
 * scrolls back to the top. PlaceDiffCallback decides which items are the same and whether their
 * contents changed. PlaceDividerDecoration reads the same view-type numbers to choose spacing,
 * card shape and dividers, so changing a constant or the delegate registered under it affects both
 * classes.
 */
package search.adapter

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.recent.EmptyRecentsAdapter
import app.myplace.adapter.MyPlaceUndefinedAdapter
import app.places.PlaceAdapter2 as MyPlaceDefinedAdapter
import app.travel.parcel.PreviousTravelAdapter
import concurrency.ItemAnimator
import concurrency.LatestConcurrencyListAdapter
import search.adapter.mylocation.MyLocationAdapterDelegate
import search.hint.TravelHintAdapter
import noresults.NoResultsAdapter
import search.place.PlaceAdapterDelegate
import selection.ItemListing
import tabs.TabsAdapter
import no.calvadex.reise.model.entur.MyPlace

class PlaceAdapter2(private val placeClickListener: (ListItem) -> Unit,
        private val myPlaceClickListener: (MyPlace) -> Unit,
        private val onPickerItemSelectedCallback: (Int) -> Unit,
        private val pickerEnabled: Boolean,
        private val context: Context) : LatestConcurrencyListAdapter<ItemListing>() {

    init {
        setMarkers(listOf())

        // The first six delegates get the matching companion constant as their view type. The last
        // three are added without an explicit number, so the decoration treats them as "any other
        // type".
        delegates.addDelegate(PLACE, PlaceAdapterDelegate(placeClickListener))
        delegates.addDelegate(TABS_ITEM, TabsAdapter(onPickerItemSelectedCallback, pickerEnabled))
        delegates.addDelegate(MY_PLACE_UNDEFINED, MyPlaceUndefinedAdapter(myPlaceClickListener))
        // MyPlaceDefinedAdapter is an import alias for app.places.PlaceAdapter2, which is a
        // different class from this one with the same simple name.
        delegates.addDelegate(MY_PLACE_DEFINED, MyPlaceDefinedAdapter(placeClickListener))
        delegates.addDelegate(PARCEL, PreviousTravelAdapter(placeClickListener, context))
        delegates.addDelegate(RECENTS, EmptyRecentsAdapter())
        delegates.addDelegate(MyLocationAdapterDelegate(placeClickListener))
        delegates.addDelegate(NoResultsAdapter())
        delegates.addDelegate(TravelHintAdapter())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(PlaceDividerDecoration(recyclerView.context))
        recyclerView.itemAnimator = ItemAnimator(1)
    }

    override fun applyItems(newItems: List<ItemListing>,
            diffResult: DiffUtil.DiffResult,
            oldItems: List<ItemListing>) {
        super.applyItems(newItems, diffResult, oldItems)
        // After every applied list the view jumps to the first item. If the adapter is not
        // attached, recyclerView is null and no scroll happens.
        recyclerView?.scrollToPosition(0)
    }

    override fun createDiffCallback(oldItems: List<ItemListing>, newItems: List<ItemListing>): PlaceDiffCallback {
        return PlaceDiffCallback(oldItems, newItems)
    }

    /**
     * These numbers must stay distinct, because the delegates and the decoration both compare
     * against them.
     */
    companion object {
        const val PLACE = 0
        const val TABS_ITEM = 1
        const val MY_PLACE_UNDEFINED = 2
        const val MY_PLACE_DEFINED = 3
        const val PARCEL = 4
        const val RECENTS = 5
    }
}
