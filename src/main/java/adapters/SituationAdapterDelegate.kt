/*
 * Draws a quay's situation rows in the departures list. The delegate claims every SituationItem
 * row and builds a padded text view in code rather than from a layout. On each bind it writes the
 * summary of the row's situations and sets a click handler that opens SituationActivity with those
 * situations.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import extensions.describeSituations
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.deviations.SituationActivity
import org.jetbrains.anko.dimen
import selection.ItemListing
import situations.SituationItem

/**
 * A quay's situations under its header: their summaries; a tap opens them in full.
 */
class SituationAdapterDelegate : AdapterDelegate<List<ItemListing>>() {

    /**
     * Rows of any other kind are left to the adapter's other delegates.
     */
    override fun isForViewType(items: List<ItemListing>, position: Int) = items[position] is SituationItem

    /**
     * The view is built in code: full width, height fitted to the text, and card_view_margin
     * padding on all four sides.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            val padding = dimen(R.dimen.card_view_margin)
            setPadding(padding, padding, padding, padding)
            TextViewCompat.setTextAppearance(this, R.style.RuterTextStyleBody1)
        }
        // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the text view.
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(items: List<ItemListing>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // This cast cannot fail, because the adapter only binds rows that isForViewType claimed
        // for this delegate.
        val item = items[position] as SituationItem
        val text = holder.itemView as TextView
        text.text = describeSituations(text.context, item.situations)
        // The handler is set again on every bind, so a recycled view opens the situations of the
        // row it now shows.
        text.setOnClickListener { v: View ->
            v.context.startActivity(SituationActivity.createIntent(v.context, item.situations))
        }
    }
}
