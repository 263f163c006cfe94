/*
 * Draws a themed horizontal divider under some rows of a RecyclerView. A row gets a divider only
 * if its view type is one of six given types and the next attached child is not of the excluded
 * type. The drawable's alpha is scaled by each child's alpha, and its bounds move with the child's
 * translation, so dividers fade and slide along with animated rows.
 */
package travel.results.adapter

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TravelDividerDecoration(
    context: Context,
    private val firstType: Int,
    private val secondType: Int,
    private val excludedNextType: Int,
    private val thirdType: Int,
    private val fourthType: Int,
    private val fifthType: Int,
    private val sixthType: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Reads the drawable from the theme's horizontalDivider attribute and recycles the TypedArray
     * even if reading throws. The drawable can be null when the theme gives none, which is why
     * every later use goes through ?.
     */
    private val divider = context.obtainStyledAttributes(intArrayOf(android.R.attr.horizontalDivider)).let {
        try {
            it.getDrawable(0)
        } finally {
            it.recycle()
        }
    }
    /**
     * Captured once so that each child scales from the drawable's own alpha, not from the value
     * left by the previous child.
     */
    private val dividerAlpha = divider?.alpha

    /**
     * Gives the view type of the attached child after index i, or null when i is the last child.
     */
    private fun getNextChildViewType(childCount: Int, parent: RecyclerView, i: Int): Int? {
        val nextChildPosition: Int = i + 1

        return if (nextChildPosition < 0 || nextChildPosition >= childCount) {
            null
        } else {
            parent.getChildViewHolder(parent.getChildAt(nextChildPosition)).itemViewType
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // The loop stops one child short, so the last attached child never gets a divider.
        val numberOfChildren = childCount - 1

        for (i in 0 until numberOfChildren) {
            val child: View = parent.getChildAt(i)
            val childViewHolder = parent.getChildViewHolder(child)

            val currentViewType = childViewHolder.itemViewType
            val nextChildType = getNextChildViewType(childCount, parent, i) ?: continue

            val validTypes = currentViewType == secondType || currentViewType == firstType || currentViewType == thirdType || currentViewType == fourthType || currentViewType == fifthType || currentViewType == sixthType
            if (!validTypes || nextChildType == excludedNextType) continue

            // For example, a drawable alpha of 255 and a child fading at 0.5 give 127.
            divider?.alpha = (child.alpha * (dividerAlpha ?: 1)).toInt()
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider spans the padded width and starts just below the child's bottom margin.
            // It is intrinsicHeight tall, and the child's translation is added so the line moves
            // with the row.
            divider?.setBounds((left + child.translationX).toInt(), (child.bottom + params.bottomMargin + child.translationY).toInt(), (right + child.translationX).toInt(), (child.bottom + params.bottomMargin + divider.intrinsicHeight + child.translationY).toInt())

            divider?.draw(canvas)
        }
    }
}
