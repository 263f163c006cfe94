/*
 * A delegate that draws PlannedJourneyItem rows built in code: a vertical layout holding three
 * text views for the title, the minutes and the subtitle. The views are created once per holder
 * and only have their text replaced on bind. The click listener is also set once, at creation, and
 * passes the holder rather than an item.
 */
package app.travel.items

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.wrapContent

/**
 * A saved trip on the travel planner ([PlannedJourneyItem]): its destination, when it starts and
 * its time span. A tap goes to clickListener with the row's holder.
 */
class PlannedJourneyDelegate(
    private val clickListener: (holder: RecyclerView.ViewHolder) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Only positions holding a PlannedJourneyItem use this delegate, which the cast in
     * onBindViewHolder relies on.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is PlannedJourneyItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            padding = dimen(R.dimen.activity_horizontal_margin)
            setBackgroundResource(R.color.white_background)
            layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
        }
        // The order of these styles fixes the children's order: 0 title, 1 minutes, 2 subtitle, as
        // onBindViewHolder reads them.
        listOf(R.style.RuterTextStyleSubhead, R.style.RuterTextStyleBody1, R.style.RuterTextStyleBody1_Secondary).forEach {
            row.addView(TextView(context).apply { textAppearance = it })
        }
        val holder = object : RecyclerView.ViewHolder(row) {}
        // Bound once per holder, so the listener must read the holder's current position to find
        // the item, since the row can be rebound to another position.
        row.setOnClickListener { clickListener(holder) }
        return holder
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as PlannedJourneyItem
        // Payloads are ignored; every bind sets all three texts.
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = item.titleText
        (row.getChildAt(1) as TextView).text = item.minutesText
        (row.getChildAt(2) as TextView).text = item.subtitleText
    }
}
