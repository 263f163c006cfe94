/*
 * Renders each DepartureItem in a mixed ItemListingHost list as a departure-group row, as one
 * delegate among others picked by isForViewType. onCreateViewHolder inflates the row, and the
 * holder's init wires the favorite toggle and the swipe touch handling once, through the two
 * listener factories supplied by the caller. bind then rewrites every field from the item each
 * time the row is reused. The horizontal list of departure times is filled by a nested
 * DepartureTimeAdapter built from the item's departureRows.
 */
package departures

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import format.createSituationIcon

import app.talkback.TravelSuggestionText

import app.ui.list.ItemListingHost

import app.view.tint

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.ui.view.NullableTextView

class DepartureGroupAdapter(
    private val favoriteToggleListener: (RecyclerView.ViewHolder) -> View.OnClickListener,
    private val departureGroupTouchListener: (RecyclerView.ViewHolder, RecyclerView, FrameLayout) -> View.OnTouchListener,
) : AdapterDelegate<List<ItemListingHost>>() {

    /**
     * Only positions holding a DepartureItem are claimed here; the casts in onBindViewHolder rely
     * on this and would throw ClassCastException for any other item type.
     */
    override fun isForViewType(items: List<ItemListingHost>, position: Int) = items[position] is DepartureItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.departure_group_item, parent, false)
        return DepartureGroupViewHolder(itemView)
    }

    /**
     * Payloads are ignored, so a partial update redraws the whole row just like a full bind.
     */
    override fun onBindViewHolder(items: List<ItemListingHost>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as DepartureGroupViewHolder).bind(items[position] as DepartureItem)
    }

    /**
     * Inner so that it can call the adapter's listener factories from its init block.
     */
    private inner class DepartureGroupViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        init {
            // Listeners are attached once per holder, not on each bind, and each factory receives
            // the holder itself, so the listener stays tied to this holder while RecyclerView
            // reuses it for different positions.
            containerView.findViewById<FrameLayout>(R.id.favorite_star_toggler).setOnClickListener(favoriteToggleListener(this))
            var onTouchListener = departureGroupTouchListener(this,
                containerView.findViewById(R.id.departure_horizontal_list),
                containerView.findViewById(R.id.favorite_star_toggler))
            itemView.findViewById<View>(R.id.expandSwipeateArea).setOnTouchListener(onTouchListener)
        }

        fun bind(item: DepartureItem) {
            containerView.contentDescription = TravelSuggestionText.departureTalkback(containerView.context, item)

            containerView.findViewById<TextView>(R.id.line_public_code).text = item.departureGroup.line.publicCode
            containerView.findViewById<TextView>(R.id.line_public_code).tint(item.departureGroup.lineColor)
            containerView.findViewById<TextView>(R.id.departure_group_front_text).text = item.departureGroup.frontText
            // These three views are hidden on every bind and nothing in this adapter shows them
            // again, so a recycled row never keeps disruption or extra-info content.
            containerView.findViewById<TextView>(R.id.departure_group_disruptions_header).visibility = View.GONE
            containerView.findViewById<NullableTextView>(R.id.departure_group_disruptions).visibility = View.GONE
            containerView.findViewById<NullableTextView>(R.id.departure_group_extra_info_with_margins).visibility = View.GONE

            // Both branches set the icon and its spoken description, so a recycled row never keeps
            // the previous item's favorite state.
            if (item.isFavorite) {
                containerView.findViewById<ImageView>(R.id.favorite_icon).setImageResource(R.drawable.ic_black_star_selected)
                containerView.findViewById<ImageView>(R.id.favorite_icon).contentDescription = containerView.findViewById<ImageView>(R.id.favorite_icon).context.getString(R.string.menu_remove_favorite)
            } else {
                containerView.findViewById<ImageView>(R.id.favorite_icon).setImageResource(R.drawable.ic_black_star)
                containerView.findViewById<ImageView>(R.id.favorite_icon).contentDescription = containerView.findViewById<ImageView>(R.id.favorite_icon).context.getString(R.string.menu_add_favorite)
            }

            // A new nested adapter is built on every bind from departureRows, which is recomputed
            // on each access.
            val departureTimeAdapter = DepartureTimeAdapter(item.departureRows)
            containerView.findViewById<RecyclerView>(R.id.departure_horizontal_list).adapter = departureTimeAdapter
            departureTimeAdapter.notifyDataSetChanged()

            val hasSituations = item.departureGroup.hasSituations()
            val hasNotices = item.departureGroup.hasNotices()

            // One icon covers both kinds of deviation: createSituationIcon gets both flags, for
            // example situations true and notices false. The else branch hides the icon so a
            // recycled row drops a stale one.
            if (hasSituations || hasNotices) {
                containerView.findViewById<ImageView>(R.id.deviation).setImageBitmap(
                    createSituationIcon(
                        containerView.findViewById<ImageView>(R.id.deviation).context,
                        hasSituations,
                        hasNotices
                    )
                )
                containerView.findViewById<ImageView>(R.id.deviation).visibility = View.VISIBLE
            } else {
                containerView.findViewById<ImageView>(R.id.deviation).visibility = View.GONE
            }
        }
    }
}
