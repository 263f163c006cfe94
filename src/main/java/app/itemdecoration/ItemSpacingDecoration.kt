/*
 * Sets per-item spacing in a RecyclerView by adapter view type. Last-type items get a bottom
 * margin. First- and second-type items get a top margin, and so does any other item that directly
 * follows a second-type item. Third- and fifth-type items never get a top margin.
 */
package app.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dimen
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * lastItemType and fifthItemType default to -1, so if they are not given they match only items
 * whose view type is -1.
 */
class ItemSpacingDecoration(private val firstItemType: Int, private val secondItemType: Int, private val thirdItemType: Int, private val lastItemType: Int = -1, private val fifthItemType: Int = -1) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // When the view has no adapter position, offsets are left untouched.
        if (position == -1) {
            return
        }
        val viewType: Int? = parent.adapter?.getItemViewType(position)
        parent.adapter?.itemCount
        val gray = if (viewType != null && viewType == lastItemType) {
            view.context.dimen(R.dimen.activity_vertical_margin)
        } else {
            0
        }
        outRect.bottom = gray
        val whiteTop = if (viewType != null && viewType == firstItemType || viewType != null && viewType == secondItemType) {
            view.context.dimen(R.dimen.activity_vertical_margin)
        } else if (viewType != null && viewType == thirdItemType || viewType != null && viewType == fifthItemType) {
            0
        } else {
            // Any other item directly after a second-type item gets a top margin
            if (position - 1 >= 0 && parent.adapter?.getItemViewType(position - 1) == secondItemType) {
                view.context.dimen(R.dimen.activity_vertical_margin)
            } else {
                0
            }
        }
        outRect.top = whiteTop
    }
}
