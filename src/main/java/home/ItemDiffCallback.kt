/*
 * Tells DiffUtil how the home list changed between two snapshots. Identity is plain equality
 * except for tab rows, and content equality compares only the key fields of place, saved-place and
 * departure rows.
 */
package home

import androidx.recyclerview.widget.DiffUtil
import departures.DepartureItem
import app.places.MyPlaceDefinedItem
import search.place.PlaceItem
import selection.ItemListing
import tabs.TabsItem

internal class ItemDiffCallback(
    private val oldItems: List<ItemListing>,
    private val newItems: List<ItemListing>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    // Tab rows count as the same item unless the new one is marked selected
    private fun isFavoriteChange(newItem: Any, oldItem: Any): Boolean {
        return if (oldItem is TabsItem && newItem is TabsItem) {
            newItem.forceUpdate != true
        } else false
    }

    /**
     * Two tab rows match unless the new one has forceUpdate set to true. A null value counts as
     * not forced, so only an explicit true falls back to equality.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int) =
        isFavoriteChange(newItems[newPos], oldItems[oldPos]) || oldItems[oldPos] == newItems[newPos]

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldItems[oldPos]
        val newItem = newItems[newPos]

        // The class check runs first, so the casts below cannot fail. Any other row type whose
        // identity already matched is treated as unchanged.
        return oldItem::class == newItem::class &&
                when (oldItem) {
                    is PlaceItem -> oldItem.place.id == (newItem as PlaceItem).place.id
                    is MyPlaceDefinedItem -> oldItem.myPlace.dbId == (newItem as MyPlaceDefinedItem).myPlace.dbId
                    is DepartureItem -> oldItem == newItem as DepartureItem && oldItem.departureRows == newItem.departureRows
                    else -> true
                }
    }
}
