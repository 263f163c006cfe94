/*
 * Renders the MyPlaceDefinedItem entries of a mixed item list as place cards and reports taps to
 * the given listener. isForViewType claims a position only when its item is a MyPlaceDefinedItem,
 * which is what makes the casts in bindDefinedItem hold. Each holder is set up once when it is
 * created, with margins, a click listener and a hidden secondary icon. bind then changes only the
 * texts, the type icon and the item that a click reports.
 */
package app.places

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import org.jetbrains.anko.dimen
import org.jetbrains.anko.horizontalMargin
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.ui.view.NullableTextView

class PlaceAdapter2(private val clickListener: (MyPlaceDefinedItem) -> Unit) : AdapterDelegate<List<Any?>>() {

    override fun isForViewType(items: List<Any?>, position: Int): Boolean = isDefinedItem(items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.place_item, parent, false)
        return PlaceViewHolder(view)
    }

    /**
     * This type check is the only test isForViewType applies, so every position it accepts is safe
     * to cast when bound.
     */
    protected open fun isDefinedItem(items: List<Any?>, position: Int) = items[position] is MyPlaceDefinedItem

    override fun onBindViewHolder(items: List<Any?>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        bindDefinedItem(items, position, holder, payloads)
    }

    /**
     * Payloads are ignored, so every bind, including a partial update, rewrites all fields of the
     * card.
     */
    protected open fun bindDefinedItem(items: List<Any?>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        (holder as PlaceViewHolder).bind(items[position] as MyPlaceDefinedItem)
    }

    private inner class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set on each bind, so the listener attached once in init reports the current item after
         * the holder is reused for another position.
         */
        private lateinit var item: MyPlaceDefinedItem

        init {
            // Casting to MarginLayoutParams depends on the view being inflated with its parent,
            // which gives it layout params of the parent's type.
            setHorizontalMargin(
                itemView.layoutParams as ViewGroup.MarginLayoutParams,
                itemView.context.dimen(R.dimen.card_view_margin)
            )
            itemView.setOnClickListener(::onItemClick)
            // These icon settings are the same for every item, so they are applied once here
            // rather than in bind.
            itemView.findViewById<ImageView>(ViewIds.secondaryIcon).visibility = View.GONE
            itemView.findViewById<ImageView>(ViewIds.typeIcon).scaleType = ImageView.ScaleType.CENTER
        }

        private fun onItemClick(v: View) {
            clickListener(item)
        }

        fun bind(item: MyPlaceDefinedItem) {
            this.item = item

            itemView.findViewById<TextView>(ViewIds.myPlaceName).text = item.myPlace.myName
            // place may be null, in which case setNullableText receives null.
            itemView.findViewById<NullableTextView>(ViewIds.placeName).setNullableText(item.myPlace.place?.name)
            itemView.findViewById<ImageView>(ViewIds.typeIcon).setImageResource(item.myPlace.type.icon)
        }
    }
}

/**
 * The one margin value goes to both the left and the right side through anko's horizontalMargin.
 */
private fun setHorizontalMargin(params: ViewGroup.MarginLayoutParams, margin: Int) {
    params.horizontalMargin = margin
}
