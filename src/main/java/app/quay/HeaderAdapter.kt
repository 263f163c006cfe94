/*
 * Renders a header row for a quay inside a delegate-based list. The delegate claims positions
 * holding a HeaderItem, inflates one of two layouts depending on the context's large-font check,
 * and hands binding to a private view holder. The holder picks the matching set of view IDs and
 * fills the quay labels through QuayTextBinder. It also makes the whole row open the quay as a
 * trip origin, and shows the distance from the user's position when one is known.
 */
package app.quay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import delegate.DelegateAdapter
import extensions.distanceMeters
import extensions.formatDistance
import extensions.hasLargeFontScale
import app.format.QuayTextBinder
import format.openPlaceAsOrigin
import app.di.ViewIds
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.ui.view.NullableTextView
import selection.ItemListing

internal class HeaderAdapter : DelegateAdapter<List<ItemListing>>() {

    /**
     * The layout is chosen once at creation from hasLargeFontScale(), while bind() later chooses
     * view IDs with its own fontScale test, so both checks must pick the same variant for the
     * lookups to find views.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewType = when {
            parent.context.hasLargeFontScale() -> R.layout.header_item_large_font_size
            else -> R.layout.header_item
        }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return HeaderViewHolder(view)
    }

    override fun isForViewType(items: List<ItemListing>, pos: Int) = items[pos] is HeaderItem

    /**
     * Payloads are ignored, so every partial update rebinds the full row; the casts rely on
     * isForViewType having routed only HeaderItem positions here.
     */
    override fun onBindViewHolder(items: List<ItemListing>, pos: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val headerViewHolder = (holder as HeaderViewHolder)
        headerViewHolder.bind(items[pos] as HeaderItem)
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: HeaderItem) {
            when {
                isLargeFontScale(itemView.context) -> {
                    bindTexts(
                        item = item,
                        header = itemView.findViewById(ViewIds.headerLargeFont),
                        hubText = itemView.findViewById<NullableTextView>(ViewIds.hubTextLargeFont),
                        description = itemView.findViewById<NullableTextView>(ViewIds.descriptionLargeFont),
                        metersToPlatform = itemView.findViewById<NullableTextView>(ViewIds.metersToPlatformLargeFont)
                    )
                }
                else -> {
                    bindTexts(
                        item = item,
                        header = itemView.findViewById(ViewIds.header),
                        hubText = itemView.findViewById<NullableTextView>(ViewIds.hubText),
                        description = itemView.findViewById<NullableTextView>(ViewIds.description),
                        metersToPlatform = itemView.findViewById<NullableTextView>(ViewIds.metersToPlatform)
                    )
                }
            }
        }

        /**
         * The comparison is strict: a scale of exactly 1.3 still uses the regular view IDs.
         */
        fun isLargeFontScale(context: Context) = context.resources.configuration.fontScale > 1.3

        fun bindTexts(
            item: HeaderItem,
            header: TextView,
            hubText: TextView,
            description: TextView,
            metersToPlatform: TextView
        ) {
            QuayTextBinder.bindQuayLabels(item.quay, true, header, hubText, description, null)
            itemView.setOnClickListener { openPlaceAsOrigin(itemView.context, item.quay) }

            // The distance is truncated to whole meters before formatting, e.g. 152.9 becomes 152.
            // The else branch clears the text because a recycled holder would otherwise keep the
            // previous quay's distance.
            item.userPosition?.let {
                val distance = it.distanceMeters(item.quay.latLng).toLong()
                metersToPlatform.text = distance.formatDistance(itemView.context)
            } ?: run {
                metersToPlatform.text = null
            }
        }
    }
}
