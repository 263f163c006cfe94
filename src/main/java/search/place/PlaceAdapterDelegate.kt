/*
 * Renders PlaceItem rows from an inflated layout. Each holder keeps the item it last bound, so the
 * one click listener attached at creation always reports the current item. Binding fills in the
 * name, then the locality or the distance, a bitmap made from up to four transit icons, and a
 * spoken description combining all of these.
 */
package search.place

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.DelegateAdapter
import app.di.ViewIds
import app.extensions.formatDistance
import app.extensions.toBitmap
import app.format.LocationFormatter
import app.format.TransitIconsLayout
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.StopPlace
import no.calvadex.reise.ui.view.NullableTextView
import viewdsl.getDimension
import viewdsl.setMargins
import android.view.View

class PlaceAdapterDelegate(private val clickListener: (PlaceItem) -> Unit) :
    DelegateAdapter<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return isPlaceItem(items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.place_item, parent, false)
        return PlaceViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        bindItems(items, position, viewHolder, payloads)
    }

    protected fun isPlaceItem(items: List<Any>, position: Int): Boolean {
        return items[position] is PlaceItem
    }

    protected fun bindItems(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as PlaceViewHolder).bind(items[position] as PlaceItem)
    }

    private inner class PlaceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Set on every bind; a click before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var item: PlaceItem

        init {
            // This cast works because inflating with the RecyclerView as parent gives
            // RecyclerView.LayoutParams, which extends MarginLayoutParams.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(itemView.context.getDimension(R.dimen.card_view_margin))

            itemView.setOnClickListener {
                clickListener.invoke(item)
            }

            // The extra icon is hidden once, at creation, and bind never shows it again.
            itemView.findViewById<ImageView>(ViewIds.placeItemExtraIcon).visibility = View.GONE
        }

        fun bind(item: PlaceItem) {
            this.item = item

            itemView.findViewById<TextView>(ViewIds.placeName).text = item.name
            itemView.findViewById<NullableTextView>(ViewIds.placeLocality).setNullableText(
                LocationFormatter.formatLocality(
                    item.place.locality,
                    item.place.county
                )
            )

            // The distance is formatted even when it is 0, and this text always goes into the
            // content description.
            val distanceText = item.distanceToStopPlace.formatDistance(itemView.context)

            // A positive distance replaces the locality text shown in the row; a distance of 0
            // means unknown, so the locality stays.
            if (item.distanceToStopPlace > 0) {
                itemView.findViewById<NullableTextView>(ViewIds.placeLocality).setNullableText(distanceText)
            }

            // Places that are not a StopPlace use 0 for the second, third and fourth icons.
            val secondaryIcon =
                (item.place as? StopPlace)?.secondaryIcon ?: 0
            val thirdIcon =
                (item.place as? StopPlace)?.thirdIcon ?: 0
            val fourthIcon =
                (item.place as? StopPlace)?.fourthIcon ?: 0

            // A new TransitIconsLayout is built and turned into a bitmap on every bind, and the
            // ImageView shows that bitmap.
            val transitIconsLayout = TransitIconsLayout(itemView.context)
            transitIconsLayout.setIcons(item.place.icon, secondaryIcon, thirdIcon, fourthIcon)
            itemView.findViewById<ImageView>(ViewIds.placeTransitIcons).setImageBitmap(
                transitIconsLayout.toBitmap()
            )

            // For a StopPlace, the four type names are joined with no separator between them;
            // other places use only their primary type name.
            val accessibilityTypes =
                if (item.place is StopPlace) {
                    with(item.place) {
                        getTypeName(itemView.context) +
                            getSecondaryTypeName(itemView.context) +
                            getThirdTypeName(itemView.context) +
                            getFourthTypeName(itemView.context)
                    }
                } else {
                    item.place.getTypeName(itemView.context)
                }

            // The description always includes both the locality and the distance text, even when
            // the visible row shows only the distance.
            itemView.contentDescription =
                "${item.name} ${LocationFormatter.formatLocality(
                    item.place.locality,
                    item.place.county
                )} $distanceText $accessibilityTypes"
        }
    }
}
