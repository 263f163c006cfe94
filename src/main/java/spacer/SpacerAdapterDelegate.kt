/*
 * Claims QuayHeaderItem rows and draws each one as a TextView set to the quay header's title.
 */
package spacer

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.headers.QuayHeaderItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R

/** The gap that opens a quay's favourite departures, headed by the quay ([QuayHeaderItem]). */
class SpacerAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is QuayHeaderItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val title = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            // Padding goes on the top and both sides but not the bottom, so the space opens above
            // the title and nothing is added below it.
            setPadding(margin, margin, margin, 0)
            setTextAppearance(R.style.RuterTextStyleSubhead)
        }
        return object : RecyclerView.ViewHolder(title) {}
    }

    /**
     * Only the text changes from row to row; the layout and style set at creation stay on recycled
     * holders.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder.itemView as TextView).text = (items[position] as QuayHeaderItem).title
    }
}
