/*
 * Shows a placeholder row for list positions holding an EmptyRecentItem. isForViewType picks this
 * delegate for those positions. onCreateViewHolder inflates the row, and the holder's init sets
 * its margins. onBindViewHolder casts the item and holder and writes a message chosen by the
 * item's type.
 */
package app.recent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import extensions.getDimension
import extensions.setMargins
import no.calvadex.ostfoldkollektivtrafikk.R

class EmptyRecentsAdapter : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, index: Int): Boolean {
        return (isEmptyRecentItem(items, index))
    }

    override fun onBindViewHolder(items: List<Any>, index: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        bindEmptyRecentItem(items, index, viewHolder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.empty_recent_item, parent, false)
        return EmptyRecentViewHolder(view)
    }

    /**
     * Only positions holding an EmptyRecentItem are sent to this delegate, and the casts in
     * bindEmptyRecentItem rely on that.
     */
    protected open fun isEmptyRecentItem(items: List<Any>, index: Int): Boolean {
        return items[index] is EmptyRecentItem
    }

    protected open fun bindEmptyRecentItem(items: List<Any>, index: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts hold only when isForViewType accepted this index and the holder came from
        // onCreateViewHolder. Any other input throws ClassCastException.
        val vh = viewHolder as EmptyRecentViewHolder
        val item = items[index] as EmptyRecentItem
        vh.bind(item)
    }

    private inner class EmptyRecentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The margins are set once per holder, not on every bind. The cast works because the row
         * was inflated with its parent, so layoutParams are already set.
         */
        init {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(getDimension(itemView.context, R.dimen.card_view_margin))
        }

        fun bind(item: EmptyRecentItem) {
            val labelView = itemView.findViewById<TextView>(ViewIds.emptyRecentText)
            val context = itemView.context
            // RECENT_PLACES gets the places message, and every other type falls through to the
            // travels message.
            val label = when (item.type) {
                EmptyRecentType.RECENT_PLACES -> context.getString(R.string.empty_recent_places_text)
                else -> context.getString(R.string.empty_recent_travels_text)
            }
            labelView.text = label
        }
    }
}
