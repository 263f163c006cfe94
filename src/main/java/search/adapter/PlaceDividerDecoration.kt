/*
 * Sets per-row spacing, styles card rows and draws horizontal dividers for the search list.
 * getItemOffsets adds space above the first row and below the last row. It also adds space below
 * rows that end a group, and it styles card-type rows through CardBackground. onDraw paints the
 * theme's divider under rows that stay inside a group. Both methods rely on needsDividerAfter to
 * find group ends from the view type at the next adapter position, and on PlaceAdapter2's
 * view-type constants.
 */
package search.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.card.CardBackground
import app.format.getColor
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.px2dip
import org.jetbrains.anko.verticalPadding

class PlaceDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read from the theme's android:horizontalDivider on first use. The TypedArray is recycled in
     * finally even if getDrawable throws. If the theme has no divider the value is null and
     * nothing is drawn.
     */
    private val dividerDrawable: Drawable? by lazy {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.horizontalDivider))
        try {
            attrs.getDrawable(0)
        } finally {
            attrs.recycle()
        }
    }

    /**
     * Captured once before onDraw first overwrites the drawable's alpha, so it stays the base
     * value that each frame scales.
     */
    private val alpha: Int? by lazy {
        dividerDrawable?.alpha
    }
    private val margin = context.dimen(R.dimen.card_view_margin)
    private val cornerRadius: Float = context.px2dip(context.dimen(R.dimen.card_view_corner_radius))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that have no adapter position, such as rows being removed, get no offsets and no
        // card styling.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        parent.adapter?.let {
            val viewType = it.getItemViewType(position)

            val top = if (position == 0) {
                parent.dip(4)
            } else {
                0
            }

            // The last row gets the activity margin. Any other non-tabs row that ends a group gets
            // the card margin; for example, a PLACE row followed by a PARCEL row.
            val bottom = if (position == state.itemCount - 1) {
                parent.dimen(R.dimen.activity_vertical_margin)
            } else if (viewType != PlaceAdapter2.TABS_ITEM && needsDividerAfter(position, viewType, parent, state)) {
                parent.dimen(R.dimen.card_view_margin)
            } else {
                0
            }

            outRect.set(0, top, 0, bottom)


            // Card styling applies only to these five types. A first row that also ends a group
            // becomes a single rounded card. A first row that starts a group is rounded only at
            // the top and has a shadow. Every later row gets a zero radius, stroke, shadow and no
            // vertical padding.
            if (viewType == PlaceAdapter2.PLACE || viewType == PlaceAdapter2.MY_PLACE_UNDEFINED || viewType == PlaceAdapter2.MY_PLACE_DEFINED || viewType == PlaceAdapter2.PARCEL || viewType == PlaceAdapter2.RECENTS) {

                val cardBackground = CardBackground(view)
                cardBackground.setCardBackground(view.getColor(R.color.white_background))
                if(position == 0 && needsDividerAfter(position, viewType, parent, state)) {
                    cardBackground.setCornerRadius(cornerRadius)
                } else if (position == 0) {
                    cardBackground.setCornerRadius(cornerRadius)
                    cardBackground.setTopRounded(true)
                    cardBackground.setShadowEnabled(true)
                }
                else {
                    cardBackground.setCornerRadius(0f)
                    cardBackground.setBottomRounded(true)
                    cardBackground.setStroke(true)
                    cardBackground.setShadowEnabled(true)
                    cardBackground.setTopRounded(true)
                    view.verticalPadding = 0
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + margin
        val right = parent.width - parent.paddingRight - margin

        val childCount = parent.childCount
        // The loop stops before the last child, so the bottom-most visible child never gets a
        // divider.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val viewType = parent.getChildViewHolder(child).itemViewType
            // My-place, parcel and recents rows get a divider only inside a group; a row that ends
            // its group gets a gap instead. PLACE and TABS_ITEM rows get one whatever follows, and
            // every other type gets none.
            if(viewType == PlaceAdapter2.MY_PLACE_UNDEFINED || viewType == PlaceAdapter2.MY_PLACE_DEFINED || viewType == PlaceAdapter2.PARCEL || viewType == PlaceAdapter2.RECENTS) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                if(needsDividerAfter(params.viewAdapterPosition, viewType, parent, state)) {
                    continue
                }
            } else if(viewType != PlaceAdapter2.PLACE && viewType != PlaceAdapter2.TABS_ITEM) {
                continue
            }

            // Fades the divider with the row; for example, a base alpha of 255 and a child alpha
            // of 0.5 give 127.
            dividerDrawable?.alpha = (child.alpha * (alpha ?: 1)).toInt()

            // The bounds follow the child's translation so the divider moves with animated rows.
            // Its height is the intrinsic height, or 0 if the drawable has none.
            dividerDrawable?.setBounds(
                    (left + child.translationX).toInt(),
                    (child.bottom + child.translationY).toInt(),
                    (right + child.translationX).toInt(),
                    (child.bottom + (dividerDrawable?.intrinsicHeight
                            ?: 0) + child.translationY).toInt())

            dividerDrawable?.draw(c)
        }
    }

    /**
     * Returns true when the next position has a different view type and the pair is not one of the
     * grouped combinations, or when the position is the last one. For example, MY_PLACE_DEFINED
     * followed by RECENTS gives false, while MY_PLACE_UNDEFINED followed by PLACE gives true. The
     * look-ahead uses the adapter's count, and the last-row test uses state.itemCount.
     */
    private fun needsDividerAfter(position: Int, viewType: Int, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position + 1 < itemCount) {
            val viewTypeAfter: Int? = parent.adapter?.getItemViewType(position + 1)
            // these neighbouring card types are grouped without a gap
            val skip = viewTypeAfter == PlaceAdapter2.MY_PLACE_DEFINED && viewType == PlaceAdapter2.PLACE ||
                    viewTypeAfter == PlaceAdapter2.PLACE && viewType == PlaceAdapter2.MY_PLACE_DEFINED ||
                    viewTypeAfter == PlaceAdapter2.RECENTS && viewType == PlaceAdapter2.MY_PLACE_DEFINED

            if (viewTypeAfter != viewType && !skip) {
                return true
            }
        }

        //Don't add divider, because last element
        if (position == state.itemCount - 1) {
            return true
        }
         else {
             return false
         }
    }
}
