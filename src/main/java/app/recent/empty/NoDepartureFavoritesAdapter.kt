/*
 * Shows a fixed card for list positions holding an EmptyRecentMarker. All styling and content are
 * set when the view is created, so binding has nothing to do and every such row looks the same.
 */
package app.recent.empty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.getColor
import card.CardStyle
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import extensions.getDimension
import extensions.setMargins
import no.calvadex.ostfoldkollektivtrafikk.R

class NoDepartureFavoritesAdapter : AdapterDelegate<List<Any>>() {
    class NoDepartureFavoritesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun isForViewType(items: List<Any>, index: Int): Boolean {
        return (isDepartureItem(items, index))
    }

    override fun onBindViewHolder(items: List<Any>, index: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        bindDepartureItem(items, index, viewHolder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.no_departure_favorites, parent, false)
        (view.layoutParams as RecyclerView.LayoutParams).setMargins(getDimension(view.context, R.dimen.card_view_margin))
        // The background, shadow and ripple are applied once per created view. Recycled views keep
        // these settings.
        val card = CardStyle(view)
        card.setBackgroundColor(view.getColor(R.color.white_background))
        card.setShadow(true)
        card.setRipple(true)
        return NoDepartureFavoritesViewHolder(view)
    }

    protected open fun isDepartureItem(items: List<Any>, index: Int): Boolean {
        // Only EmptyRecentMarker items are accepted.
        return (items[index] is EmptyRecentMarker)
    }

    /**
     * No data is bound, so the visible content comes only from the layout.
     */
    protected open fun bindDepartureItem(items: List<Any>, index: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {}
}
