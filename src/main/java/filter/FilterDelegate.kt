/*
 * Rows holding a FilterIndicator get a padded, full-width text view. Tapping it logs the
 * show_travel_filter event and then calls the listener, and binding joins the indicator's non-null
 * parts with a middle dot.
 */
package filter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.logEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.wrapContent

/**
 * The row that tells which travel filter is in force ([FilterIndicator]): how many transport
 * types are chosen, and the walk and extra change time settings when changed. A tap opens the
 * filter.
 */
class FilterDelegate(
    private val filterClickListener: () -> Unit,
    private val analytics: FirebaseAnalytics
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is FilterIndicator

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            textAppearance = R.style.RuterTextStyleBody1_Secondary
            padding = dimen(R.dimen.activity_horizontal_margin)
            layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
            // The listener is attached once, when the holder is made, not on bind: the tap does
            // the same thing whichever indicator the row later shows.
            setOnClickListener {
                analytics.logEvent(context.getString(R.string.show_travel_filter))
                filterClickListener()
            }
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val indicator = items[position] as FilterIndicator
        val context = holder.itemView.context
        // Null parts drop out. For example, transportCount 3, walkText null and extraText "5 min"
        // give the plural text for 3, then " · 5 min". With all three null the row is empty. The
        // count is passed twice: it picks the plural form and also fills the format argument.
        val parts = listOfNotNull(
            indicator.transportCount?.let { context.resources.getQuantityString(R.plurals.filter_transport_count, it, it) },
            indicator.walkText,
            indicator.extraText
        )
        (holder.itemView as TextView).text = parts.joinToString(" · ")
    }
}
