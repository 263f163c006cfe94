/*
 * Shows a row with a fixed message for every SameFromPlaceItem in a RecyclerView list built from
 * delegates. onCreateViewHolder inflates the equal_to_place_from_place layout. Binding only writes
 * the same_to_from string into that view, so nothing from the item itself is read.
 */
package app.stops.samefrom

import adapter.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import no.calvadex.ostfoldkollektivtrafikk.R

open class SameFromPlaceDelegate : DelegateAdapter<List<Any?>>() {
    override fun isForViewType(
        items: List<Any?>,
        position: Int,
    ): Boolean = items[position] is SameFromPlaceItem

    /**
     * The items, position and payloads are not used, because each bind writes the same text.
     */
    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (holder as SameFromPlaceViewHolder).bindSameToFrom()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // With attachToRoot set to false, the view is not added to parent, which the RecyclerView
        // does itself, while parent is still used to make layout params from the XML root.
        val view =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.equal_to_place_from_place, parent, false)
        return SameFromPlaceViewHolder(view, parent.context)
    }

    inner class SameFromPlaceViewHolder(
        itemView: View,
        private val context: Context,
    ) : RecyclerView.ViewHolder(itemView) {
        fun bindSameToFrom() {
            // The TextView is looked up again on every bind rather than kept in the holder.
            itemView.findViewById<TextView>(ViewIds.sameToFromText).text = context.getString(R.string.same_to_from)
        }
    }
}
