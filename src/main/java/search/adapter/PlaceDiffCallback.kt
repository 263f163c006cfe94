/*
 * Tells DiffUtil how the previous listing relates to the new one; the callback holds both lists
 * from construction.
 */
package search.adapter

import androidx.recyclerview.widget.DiffUtil
import app.myplace.adapter.MyPlaceUndefinedItem
import app.places.MyPlaceDefinedItem
import search.place.PlaceItem
import selection.ItemListing
import tabs.TabsItem

class PlaceDiffCallback(private val oldList: List<ItemListing>, private val newList: List<ItemListing>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]
        // Any two TabsItem count as the same item, so the tabs row is updated in place instead of
        // being removed and reinserted. All other items fall back to equals.
        return (oldItem is TabsItem && newItem is TabsItem) || oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]

        // Items of different classes are never equal in content. For places and my-places only the
        // id or dbId is compared, so two items with the same id but other changed fields are
        // reported as unchanged and are not rebound. Any other matching class, such as TabsItem,
        // always reports true.
        if (oldItem::class == newItem::class) {
            return when (oldItem) {
                is PlaceItem -> {
                    oldItem.place.id == (newItem as PlaceItem).place.id
                }
                is MyPlaceUndefinedItem ->
                    oldItem.myPlace.dbId == (newItem as MyPlaceUndefinedItem).myPlace.dbId
                is MyPlaceDefinedItem ->
                    oldItem.myPlace.dbId == (newItem as MyPlaceDefinedItem).myPlace.dbId
                else -> true
            }
        } else
            return false
    }

    override fun getNewListSize(): Int = newList.size
    override fun getOldListSize(): Int = oldList.size
}
