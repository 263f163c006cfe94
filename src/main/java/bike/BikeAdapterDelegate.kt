/*
 * Shows trip-pattern results as bike cards in a delegated RecyclerView adapter. It claims
 * positions that hold a BikeItem, inflates item_bike for them and hands each item to its holder.
 * The holder formats the trip duration and uses it for both the visible label and the
 * accessibility description. Clicks go to the constructor's listener with the holder itself.
 */
package bike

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
import bike.TripPatternResult as BikeItem

internal open class BikeAdapterDelegate(
    protected val clickListener: (holder: BikeViewHolder) -> Unit,
) : AdapterDelegate<List<Any?>>() {

    override fun isForViewType(items: List<Any?>, position: Int): Boolean =
        items[position] is BikeItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BikeViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_bike,
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>,
    ) {
        (holder as BikeViewHolder).bind(items[position] as BikeItem)
    }

    /**
     * The holder is inner so it can reach the delegate's clickListener. That listener is set once,
     * when the holder is created, so rebinding never adds handlers.
     */
    inner class BikeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val context by lazy { itemView.context }

        init {
            itemView.setOnClickListener {
                clickListener(this)
            }
        }

        fun bind(item: BikeItem) {
            itemView.elevation = itemView.getDimension2(R.dimen.card_view_elevation)

            // One formatted string feeds both the talkback text and the duration label, so the two
            // always agree.
            val text = context.let { context ->
                TimeFormatter.formatSecondsDuration(
                    context,
                    item.tripPattern.duration, true,
                )
            }

            itemView.contentDescription = itemView.context.getString(
                R.string.cycle_talkback,
                text,
            )
            itemView.findViewById<TextView>(ViewIds.durationText).text = text
        }
    }
}
