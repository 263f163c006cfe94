/*
 * Shows previous travel searches as cards that list the from and to place names. A tap logs an
 * analytics event and then passes the bound PreviousTravelItem to clickListener.
 */
package app.travel.parcel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegateAdapter
import app.di.ViewIds
import app.extensions.AccessibilityAnnouncer
import app.extensions.logEvent
import app.util.DimensionUtils
import app.util.ViewMargins
import com.google.firebase.analytics.FirebaseAnalytics
import no.calvadex.ostfoldkollektivtrafikk.R

class PreviousTravelAdapter(
  private val clickListener: PreviousTravelsOnClickListener,
  val context: Context
) : DelegateAdapter<List<Any?>>() {

    /**
     * Created lazily from the constructor context; the click handler is the only place that reads
     * it here.
     */
    val analytics: FirebaseAnalytics by lazy { AccessibilityAnnouncer.getAnalytics(context) }

    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        return items[position] is PreviousTravelItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.previous_travel_item, parent, false)
        return PreviousTravelViewHolder(v)
    }

    override fun onBindViewHolder(items: List<Any?>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<*>) {
        (viewHolder as PreviousTravelViewHolder).bind(items[position] as PreviousTravelItem)
    }

    private inner class PreviousTravelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set in bind and read by the click handler; a click before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var item: PreviousTravelItem

        init {
            // The cast requires the inflated view to carry margin layout params; inflating with
            // the parent provides them.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            val defaultMargin = DimensionUtils.getDimension(itemView.context, R.dimen.card_view_margin)
            // The margins are the same for every row, so they are set once per holder rather than
            // on every bind.
            ViewMargins.setAllMargins(params, defaultMargin)
            itemView.setOnClickListener {
                // The event is logged before the listener runs, so it is recorded even if the
                // listener fails.
                analytics.logEvent(itemView.context.getString(R.string.did_click_recent_travel_search))
                clickListener(item)
            }
        }

        fun bind(item: PreviousTravelItem) {
            this.item = item

            itemView.findViewById<TextView>(ViewIds.fromNameLabelId).text = itemView.context.getString(R.string.from_with_colone)
            itemView.findViewById<TextView>(ViewIds.toNameLabelId).text = itemView.context.getString(R.string.to_with_colone)
            itemView.findViewById<TextView>(ViewIds.fromNameId).text = item.fromPlace.name
            itemView.findViewById<TextView>(ViewIds.toNameId).text = item.toPlace.name
        }
    }
}
