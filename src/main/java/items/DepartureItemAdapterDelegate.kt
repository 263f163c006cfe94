/*
 * Each DepartureItem row is one padded, full-width text view. The holder keeps no fields, so
 * binding reaches the view through itemView.
 */
package items

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import departures.DepartureItem
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.dimen

/**
 * A departure group in a vehicle's journey list: its line code and destination.
 */
class DepartureItemAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is DepartureItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // card_view_margin, read in whole pixels, pads all four sides equally.
            val padding = dimen(R.dimen.card_view_margin)
            setPadding(padding, padding, padding, padding)
            TextViewCompat.setTextAppearance(this, R.style.RuterTextStyleBody1)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    /**
     * Payloads are ignored, so every bind rewrites the whole text. A group whose line publicCode
     * is "12" and frontText is "Sentrum" shows "12 Sentrum", with one space between them.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val group = (items[position] as DepartureItem).departureGroup
        (holder.itemView as TextView).text = "${group.line.publicCode} ${group.frontText}"
    }
}
