/*
 * Shows a walk-only trip result as a row. It takes positions holding a WalkTripPattern and
 * inflates the row. On bind it writes the formatted trip duration into both the visible label and
 * the accessibility description. Clicks go to the constructor callback with the view holder, so
 * the caller must find the clicked item from the holder itself.
 */
package search.walk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.format.TimeFormatter
import app.format.getDimension as getDimension2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R
import search.walk.WalkTripPattern as WalkItem

open class WalkAdapter(protected val clickListener: (WalkViewHolder) -> Unit) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, index: Int): Boolean {
        return (isWalkItem(items, index))
    }

    override fun onBindViewHolder(items: List<Any>, index: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        bindWalkItem(items, index, viewHolder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // This gets the same LayoutInflater that LayoutInflater.from would return, using the
        // platform's service name.
        val inflater = parent.context.getSystemService("layout_inflater") as LayoutInflater
        val view = inflater.inflate(R.layout.item_walk, parent, false)
        return WalkViewHolder(view)
    }

    protected open fun isWalkItem(items: List<Any>, index: Int): Boolean {
        return items[index] is WalkItem
    }

    protected open fun bindWalkItem(items: List<Any>, index: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val vh = viewHolder as WalkViewHolder
        val item = items[index] as WalkItem
        vh.bind(item)
    }

    inner class WalkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The context is fetched on first use, which is the first bind.
         */
        private val contextLazy = lazy { itemView.context }
        private val Context: Context get() = contextLazy.value

        init {
            // The listener is set once per holder. Because it passes the holder, the callback
            // reads whatever the holder shows at click time.
            itemView.setOnClickListener { view -> this@WalkAdapter.clickListener(this) }
        }

        fun bind(item: WalkItem) {
            // Elevation is reapplied on every bind, not only at creation.
            itemView.elevation = itemView.getDimension2(R.dimen.card_view_elevation)
            // The duration is formatted once and reused, so the spoken and visible texts always
            // match.
            val formattedDuration = TimeFormatter.formatSecondsDuration(Context, item.tripPattern.duration, true)
            itemView.contentDescription = itemView.context.getString(R.string.walk_talkback, formattedDuration)
            val labelView = itemView.findViewById<TextView>(ViewIds.walkDurationText)
            labelView.text = formattedDuration
        }
    }
}
