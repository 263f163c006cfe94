/*
 * Handles every list position that holds a HeaderItem. Each header is one padded TextView built
 * with the view DSL, and binding shows the item's title in it. The delegating adapter calls
 * isForViewType first, then onCreateViewHolder, then onBindViewHolder. The casts in binding depend
 * on that check having passed.
 */
package search.header

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.DelegateAdapter
import no.calvadex.ostfoldkollektivtrafikk.R
import viewdsl.LayoutContext
import viewdsl.dpToPx
import viewdsl.getDimension
import viewdsl.match_parent
import viewdsl.setPaddingHorizontal
import viewdsl.setPaddingVertical
import viewdsl.setTextStyle
import viewdsl.textView
import viewdsl.wrap_content

class HeaderAdapterDelegate : DelegateAdapter<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return isHeaderItem(items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The whole row is the single TextView returned by textView, with no wrapping layout.
        return with(LayoutContext.create(parent.context, parent)) {
            val headerText = textView {
                setPaddingHorizontal(context.getDimension(R.dimen.activity_horizontal_margin))
                setPaddingVertical(context.dpToPx(8))
                minHeight = context.getDimension(R.dimen.list_item_single_height)
                setTextStyle(R.style.RuterTextStyleLabel)
                // Text is anchored to the bottom-start, so when minHeight makes the row taller
                // than the text, the title sits just above the rows that follow.
                gravity = Gravity.START or Gravity.BOTTOM
                // RecyclerView.LayoutParams is used because the TextView is itself the item view
                // placed in the RecyclerView.
                layoutParams = RecyclerView.LayoutParams(match_parent, wrap_content)
            }

            HeaderViewHolder(headerText)
        }
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are passed on but ignored, so every bind sets the full title again.
        bindItems(items, position, viewHolder, payloads)
    }

    protected fun isHeaderItem(items: List<Any>, position: Int): Boolean {
        return items[position] is HeaderItem
    }

    /**
     * Both casts throw ClassCastException if this is reached for a position that does not hold a
     * HeaderItem.
     */
    protected fun bindItems(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as HeaderViewHolder).bind(items[position] as HeaderItem)
    }

    private class HeaderViewHolder(
        private val headerText: TextView
    ) : RecyclerView.ViewHolder(headerText) {

        fun bind(item: HeaderItem) {
            headerText.text = item.title
        }
    }
}
