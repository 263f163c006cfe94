/*
 * Wraps a MyPlace with two flags for selection lists and compares items by the place and both
 * flags. setSelected stores into selectable, while setDeletable stores into isSelected.
 */
package app.myplace

import no.calvadex.reise.model.entur.MyPlace
import selection.SelectableItem

class MyPlaceItem(
    private val myPlace: MyPlace,
    private var selectable: Boolean = false,
    private var isSelected: Boolean = false
) : MyPlaceSelectable, SelectableItem {

    override fun getMyPlace() = myPlace

    override fun setSelected(selectable: Boolean) {
        this.selectable = selectable
    }

    override fun isSelected(): Boolean {
        return isSelected
    }

    fun isSelectable(): Boolean {
        return selectable
    }

    override fun setDeletable(deletable: Boolean) {
        isSelected = deletable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyPlaceItem) return false

        // Both flags count here and in hashCode, so changing either makes the item unequal to an
        // earlier copy and changes where it hashes.
        return myPlace == other.myPlace &&
                selectable == other.selectable &&
                isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = myPlace.hashCode()
        result = 31 * result + (if (selectable) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MyPlaceItem(myPlace=$myPlace, selectable=$selectable, isSelected=$isSelected)"
    }
}
