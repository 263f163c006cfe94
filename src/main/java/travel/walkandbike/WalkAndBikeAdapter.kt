/*
 * Shows a list entry holding a walking trip and a cycling trip as a card with two buttons, each
 * labelled with its trip's formatted duration. The overridden checks and binding look up the entry
 * by its index in the whole item list, then forward to two protected open methods that subclasses
 * may replace. Each view holder wires both buttons once, when it is created, to the constructor's
 * listener. The listener gets the holder and true for cycling or false for walking.
 */
package travel.walkandbike

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.format.TimeFormatter
import app.format.getDimension as getDimension2
import no.calvadex.ostfoldkollektivtrafikk.R

open class WalkAndBikeAdapter(
        protected val clickListener: (RecyclerView.ViewHolder, Boolean) -> Unit
) : DelegateAdapter() {

    /**
     * The item argument is the full list, not one entry, so the entry at position is the one
     * tested; a non-list item throws ClassCastException.
     */
    override fun isForItem(item: Any, position: Int): Boolean =
            isWalkAndBikeItem(item as List<Any>, position)

    override fun bindItem(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        bindWalkAndBikeItem(item as List<Any>, position, holder, payloads)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_walk_and_bike, parent, false)
        return ItemViewHolder(itemView)
    }

    inner class ItemViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The context is read on first use and then kept for the holder's lifetime.
         */
        private val contextLazy: Lazy<Context> = lazy { itemView.context }

        private fun onCycleClicked() {
            clickListener(this, true)
        }

        private fun onWalkClicked() {
            clickListener(this, false)
        }

        private fun context(): Context = contextLazy.value

        init {
            // The listeners read no item data, so setting them once here serves every later bind
            // of this recycled holder.
            itemView.findViewById<View>(ViewIds.cycleButton).setOnClickListener { onCycleClicked() }
            itemView.findViewById<View>(ViewIds.walkButton).setOnClickListener { onWalkClicked() }
        }

        fun bind(walkAndBikeItem: WalkAndBikeItem) {
            itemView.elevation = itemView.getDimension2(R.dimen.card_view_elevation)

            val cycle: String =
                    TimeFormatter.formatSecondsDuration(context(), walkAndBikeItem.bike.tripPattern.duration, true)
            val walk: String =
                    TimeFormatter.formatSecondsDuration(context(), walkAndBikeItem.walk.tripPattern.duration, true)

            // The same formatted durations feed both the spoken descriptions and the visible
            // labels below.
            itemView.findViewById<View>(ViewIds.cycleButton).contentDescription =
                    itemView.context.getString(R.string.cycle_talkback, cycle)
            itemView.findViewById<View>(ViewIds.walkButton).contentDescription =
                    itemView.context.getString(R.string.walk_talkback, walk)

            itemView.findViewById<TextView>(ViewIds.cycleText).text = cycle
            itemView.findViewById<TextView>(ViewIds.walkText).text = walk
        }
    }

    protected open fun isWalkAndBikeItem(items: List<Any>, position: Int): Boolean =
            items[position] is WalkAndBikeItem

    protected open fun bindWalkAndBikeItem(
            items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        // This cast throws if the holder came from another adapter; it also lets the next line
        // call bind.
        holder as ItemViewHolder
        holder.bind(items[position] as WalkAndBikeItem)
    }
}
