/*
 * Draws the theme's horizontal divider under a visible row when the next child has the same view
 * type and that type is one of the two given to the constructor. The drawable is read once at
 * construction. It is drawn before the rows, follows each row's translation and fades with the
 * row's alpha.
 */
package travel.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class TypeDividerDecoration(
    context: Context, private val firstViewType: Int, private val secondViewType: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?
    private val dividerAlpha: Int?

    init {
        val array = context.obtainStyledAttributes(intArrayOf(android.R.attr.horizontalDivider))
        // The finally block recycles the TypedArray even if reading it throws. A theme without the
        // attribute leaves divider null, and then nothing is drawn.
        divider = try {
            array.getDrawable(0)
        } finally {
            array.recycle()
        }
        // Keeps the original alpha so each draw scales from it; for example, 255 with a row alpha
        // of 0.5 gives 127.
        dividerAlpha = divider?.alpha
    }

    /**
     * Works on indices of attached children, not adapter positions, and returns null past the last
     * child.
     */
    private fun nextViewType(count: Int, view: RecyclerView, position: Int): Int? {
        val next = position + 1
        return if (next < 0 || next >= count)
            null
        else
            view.getChildViewHolder(view.getChildAt(next)).itemViewType
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // Stops before the last child, which has no neighbour below it.
        for (childIndex in 0 until childCount - 1) {
            val child = parent.getChildAt(childIndex)

            val viewHolder = parent.getChildViewHolder(child)
            val viewType = viewHolder.itemViewType
            val nextViewType = nextViewType(childCount, parent, childIndex) ?: continue

            // we only use lines to divide between these two view types
            if ((viewType != firstViewType || nextViewType != firstViewType) && (viewType != secondViewType || nextViewType != secondViewType)) continue

            divider?.alpha = (child.alpha * (dividerAlpha ?: 1)).toInt()
            val params = child.layoutParams as RecyclerView.LayoutParams

            divider?.setBounds((left + child.translationX).toInt(), (child.bottom + params.bottomMargin + child.translationY).toInt(),
                (right + child.translationX).toInt(), (child.bottom + params.bottomMargin + divider.intrinsicHeight + child.translationY).toInt()
            )
            divider?.draw(c)
        }
    }
}
