/*
 * Decorates the home list by adding outer gaps above and below certain rows, restyling some rows
 * as white cards while offsets are computed, and drawing a themed horizontal divider under rows of
 * selected view types. The divider drawable and its original alpha are read once from the theme.
 * onDraw scales that saved alpha per child, so a fading row fades its divider too.
 */
package home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.use
import androidx.recyclerview.widget.RecyclerView
import dimension.getDimension
import format.getColor
import no.calvadex.ostfoldkollektivtrafikk.R
import styling.CardStyler

internal class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.horizontalDivider))
        .use { ta -> ta.getDrawable(0) }
    /**
     * Kept separately because onDraw overwrites the drawable's alpha; multiplying from this base
     * avoids compounding, e.g. a base of 255 with a child at alpha 0.5 gives 127 on every frame.
     */
    private val dividerAlpha = divider?.alpha
    private val dividerMargin = context.getDimension(R.dimen.card_view_margin)

    private val marginViewTypes = listOf(0, 1, 2)

    private val dividerViewTypes = listOf(1, 2, 5)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed have no adapter position and get no offsets or styling.
        if (position == RecyclerView.NO_POSITION) return

        val viewType = parent.adapter?.getItemViewType(position)
        // Only the final adapter item gets bottom space, and only view type 0 gets top space.
        outRect.bottom = if (position == state.itemCount - 1) view.context.getDimension(R.dimen.activity_vertical_margin) else 0
        outRect.top = if (viewType == 0) view.context.getDimension(R.dimen.card_view_margin) else 0

        // Styling runs here as a side effect of offset calculation. The last item keeps its
        // elevation and shadows unchanged, while every other matching row loses elevation and
        // shows both shadows.
        if (dividerViewTypes.contains(viewType)) {
            with(CardStyler(view)) {
                setBackgroundColor(view.getColor(R.color.white_background))
                when (position) {
                    state.itemCount - 1 -> {
                        setTopCornersRounded(true)
                        setBottomCornersRounded(true)
                    }
                    else -> {
                        setElevation(0f)
                        setTopCornersRounded(true)
                        setBottomCornersRounded(true)
                        setTopShadowVisible(true)
                        setBottomShadowVisible(true)
                    }
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + dividerMargin
        val right = parent.width - parent.paddingRight - dividerMargin
        val childCount = parent.childCount

        // The range stops one short, so the last visible child never gets a divider beneath it.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val viewType = parent.getChildViewHolder(child).itemViewType
            if (marginViewTypes.contains(viewType)) {
                divider?.alpha = (child.alpha * (dividerAlpha ?: 1)).toInt()
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The bounds follow the child's translation, so the divider moves with item
                // animations; its height is the drawable's intrinsic height, or zero when there is
                // no drawable.
                divider?.setBounds(
                    (left + child.translationX).toInt(),
                    (child.bottom + params.bottomMargin + child.translationY).toInt(),
                    (right + child.translationX).toInt(),
                    (child.bottom + params.bottomMargin + (divider?.intrinsicHeight
                        ?: 0) + child.translationY).toInt()
                )
                divider?.draw(c)
            }
        }
    }
}
