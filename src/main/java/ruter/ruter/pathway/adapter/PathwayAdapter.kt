/*
 * Renders DeparturePathwayItem rows of a mixed list as one delegate of a DelegateAdapter.
 * isForViewType selects the rows, onCreateViewHolder inflates pathway_item, and onBindViewHolder
 * hands off to bindItem. bindItem draws the route connector from the row's position in the list,
 * tints it with the group's lineColor and opens DeparturesActivity for the row's quay on click.
 * PathwayViewHolder.bind then fills the texts and picks text styles from the item's
 * DeparturePosition.
 */
package ruter.pathway.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.departures2.DeparturePathwayItem
import app.extensions.ImageViewExtKt.setDrawableColor
import app.format.QuayTextBinder
import delegates.DelegateAdapter
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.departures.DeparturesActivity
import no.calvadex.reise.model.DepartureGroupBundle
import no.calvadex.reise.ui.view.NullableTextView
import pathway.DeparturePosition

/**
 * Every row bound by this adapter takes its connector color from the single departureGroup passed
 * in.
 */
class PathwayAdapter(private val context: Context, private val departureGroup: DepartureGroupBundle) : DelegateAdapter() {

    /**
     * The inflater is built from the context on first use, which is the first onCreateViewHolder
     * call.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * items must be a List; a different type throws ClassCastException and an out-of-range
     * position throws IndexOutOfBoundsException.
     */
    override fun isForViewType(items: Any, position: Int) = isPathwayItemAt(items as List<Any?>, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.pathway_item, parent, false)
        return PathwayViewHolder(view)
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) = bindItem(items as List<Any?>, position, holder, payloads)

    protected fun isPathwayItemAt(items: List<Any?>, position: Int) = items[position] is DeparturePathwayItem

    /**
     * Row position decides the connector: in a three-item list, row 0 shows the end indicator and
     * hides the line above, row 2 shows the indicator and hides the line below, and row 1 hides
     * the indicator and shows both lines.
     */
    protected fun bindItem(items: List<Any?>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        val firstLastStopIndicator = holder.itemView.findViewById<ImageView>(ViewIds.firstLastStopIndicator)
        // The view is fetched as View and then cast, so a lineBelow that is not an ImageView
        // throws here.
        val lineBelow = holder.itemView.findViewById<View>(ViewIds.lineBelow) as ImageView
        val lineAbove = holder.itemView.findViewById<View>(ViewIds.lineAbove) as ImageView

        val stopIndicator = holder.itemView.findViewById<ImageView>(ViewIds.stopIndicator)

        // The lambda captures items and position and reads the row again on each click; a row with
        // no quay ignores the click.
        holder.itemView.setOnClickListener {
            val quay = (items[position] as DeparturePathwayItem).estimatedCall.quay
            if (quay != null) {
                context.startActivity(DeparturesActivity.createIntent(context, quay))
            }
        }

        // Each branch sets all three visibilities, so a recycled holder never keeps the previous
        // row's connector state.
        if (position == 0) {
            firstLastStopIndicator.visibility = View.VISIBLE
            lineAbove.visibility = View.INVISIBLE
            lineBelow.visibility = View.VISIBLE
        } else if (position == items.size - 1) {
            firstLastStopIndicator.visibility = View.VISIBLE
            lineAbove.visibility = View.VISIBLE
            lineBelow.visibility = View.INVISIBLE
        } else {
            firstLastStopIndicator.visibility = View.INVISIBLE
            lineAbove.visibility = View.VISIBLE
            lineBelow.visibility = View.VISIBLE
        }

        // The end indicator, both lines and the stop dot all take the same line color.
        setDrawableColor(firstLastStopIndicator, departureGroup.lineColor)
        setDrawableColor(lineAbove, departureGroup.lineColor)
        setDrawableColor(lineBelow, departureGroup.lineColor)

        setDrawableColor(stopIndicator, departureGroup.lineColor)

        (holder as PathwayViewHolder).bind(items[position] as DeparturePathwayItem)
    }

    internal inner class PathwayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var item: DeparturePathwayItem? = null

        fun bind(item: DeparturePathwayItem) {
            this.item = item

            itemView.findViewById<TextView>(ViewIds.quayName).text = item.estimatedCall.quay?.name
            itemView.findViewById<NullableTextView>(ViewIds.pathwayDescription).setNullableText(item.describePathway(itemView.context))

            // Each branch below assigns both styles exactly once; they are applied only after the
            // quay labels are bound.
            val headStyle: Int
            val bodyStyle: Int
            val departurePosition = item.departurePosition
            // The base departure shows the "from" label instead of a time and uses the background
            // color, which sets it apart from the other rows.
            if (departurePosition == DeparturePosition.BASE_DEPARTURE) {
                itemView.findViewById<TextView>(ViewIds.departureTime).text = itemView.context.getString(R.string.from)
                itemView.findViewById<View>(ViewIds.container).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.background))
                headStyle = R.style.RuterTextStyleSubhead
                bodyStyle = R.style.RuterTextStyleBody2
            } else {
                // Other rows show item.timeOffset through minute_short_format on a white
                // background; rows before the base use secondary styles.
                itemView.findViewById<TextView>(ViewIds.departureTime).text = itemView.context.getString(R.string.minute_short_format, item.timeOffset)
                itemView.findViewById<View>(ViewIds.container).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_background))
                if (item.departurePosition == DeparturePosition.BEFORE_BASE_DEPARTURE) {
                    headStyle = R.style.RuterTextStyleSubhead_Secondary
                    bodyStyle = R.style.RuterTextStyleBody1_Secondary
                } else if (item.departurePosition == DeparturePosition.AFTER_BASE_DEPARTURE) {
                    headStyle = R.style.RuterTextStyleSubhead
                    bodyStyle = R.style.RuterTextStyleBody1
                } else {
                    // Any other DeparturePosition leaves both styles at 0, and 0 is the value
                    // setTextAppearance receives below.
                    headStyle = 0
                    bodyStyle = 0
                }
            }

            // Quay labels are bound when the call has a quay, and cleared otherwise.
            val quay = item.estimatedCall.quay
            if (quay != null) {
                QuayTextBinder.bindQuayLabels(
                        quay,
                        false,
                        itemView.findViewById(ViewIds.platform_or_track_text),
                        itemView.findViewById(ViewIds.platform_circle_text),
                        itemView.findViewById(ViewIds.platformDescription),
                        itemView.findViewById(ViewIds.quayDescription)
                )
            } else {
                // Holders are recycled, so without this clearing a row with no quay would still
                // show the previous row's platform and quay text.
                itemView.findViewById<TextView>(ViewIds.platform_or_track_text).text = null
                itemView.findViewById<TextView>(ViewIds.platform_circle_text).text = null
                itemView.findViewById<TextView>(ViewIds.platformDescription).text = null
                itemView.findViewById<TextView>(ViewIds.quayDescription).text = null
            }

            // Appearance is reapplied on every bind, so a recycled row takes the style of its
            // current position.
            TextViewCompat.setTextAppearance(itemView.findViewById<TextView>(ViewIds.quayName), headStyle)
            TextViewCompat.setTextAppearance(itemView.findViewById<TextView>(ViewIds.departureTime), bodyStyle)
        }
    }
}
