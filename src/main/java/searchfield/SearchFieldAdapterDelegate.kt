/*
 * Claims EmptyDepartureFavoritesItem rows and draws each as a TextView whose size, padding, style,
 * text and click handling are all fixed once, when the holder is created.
 */
package searchfield

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.empty.EmptyDepartureFavoritesItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * The card that stands in for the favourite departures while there are none
 * ([EmptyDepartureFavoritesItem]); a tap opens the stop search ([onSearchFieldClickedCallback]),
 * where departures are found and starred.
 */
class SearchFieldAdapterDelegate(private val onSearchFieldClickedCallback: () -> Unit) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is EmptyDepartureFavoritesItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val field = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            // One dimension pads all four sides evenly.
            setPadding(padding, padding, padding, padding)
            setTextAppearance(R.style.RuterTextStyleBody1)
            setText(R.string.no_favorite_departures_body)
            // The listener is attached at creation rather than at bind, because every holder calls
            // the same callback and the item carries no data.
            setOnClickListener { onSearchFieldClickedCallback() }
        }
        return object : RecyclerView.ViewHolder(field) {}
    }

    /**
     * Binding does nothing: the text and listener set at creation suit every
     * EmptyDepartureFavoritesItem.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}
}
