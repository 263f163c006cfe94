package adapters

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import app.departures.error.ErrorAdapterDelegate
import app.quay.HeaderAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import departure.ui.DepartureRowBinder
import departures.DepartureGroupAdapter
import selection.ItemListing

/**
 * The rows of one departures tab: a header per quay, its situations, its departure groups (star
 * and tap handled by DepartureRowBinder), and error rows.
 */
class DeparturesAdapter(context: Context) : DepartureRowBinder(context) {

    init {
        items = listOf()
        delegates.addDelegate(HeaderAdapter())
        delegates.addDelegate(SituationAdapterDelegate())
        @Suppress("UNCHECKED_CAST")
        delegates.addDelegate(DepartureGroupAdapter(clickListenerFactory, touchListenerFactory) as AdapterDelegate<List<ItemListing>>)
        @Suppress("UNCHECKED_CAST")
        delegates.addDelegate(ErrorAdapterDelegate() as AdapterDelegate<List<ItemListing>>)
    }

    /**
     * Rebinds the rows, so a toggled star shows the item's new state.
     */
    override fun refreshRow() {
        notifyDataSetChanged()
    }

    override fun createDiffCallback(oldItems: List<ItemListing>, newItems: List<ItemListing>): DiffUtil.Callback =
        object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]
        }
}
