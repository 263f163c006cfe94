package app.places

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import h5.c_2
import jf.m_2
import jf.p_2
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.ui.view.NullableTextView

class PlaceAdapter2(private val clickListener: (MyPlaceDefinedItem) -> Unit) : c_2<List<Any?>>() {

    /**
     * Only positions holding a MyPlaceDefinedItem are claimed, and the casts in bindDefinedItem
     * rely on that.
     */
    override fun a(items: List<Any?>, position: Int): Boolean = isDefinedItem(items, position)

    override fun c(parent: ViewGroup): RecyclerView.c0_2 {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.place_item, parent, false)
        return PlaceViewHolder(view)
    }

    protected open fun isDefinedItem(items: List<Any?>, position: Int) = items[position] is MyPlaceDefinedItem

    override fun b(items: List<Any?>, position: Int, holder: RecyclerView.c0_2, payloads: List<Any?>) {
        bindDefinedItem(items, position, holder, payloads)
    }

    protected open fun bindDefinedItem(items: List<Any?>, position: Int, holder: RecyclerView.c0_2, payloads: List<Any?>) {
        (holder as PlaceViewHolder).bind(items[position] as MyPlaceDefinedItem)
    }

    private inner class PlaceViewHolder(itemView: View) : RecyclerView.c0_2(itemView) {

        /**
         * A click before the first bind would throw, since item is lateinit.
         */
        private lateinit var item: MyPlaceDefinedItem

        init {
            // The cast assumes place_item, inflated against the parent, gets margin-capable layout
            // params.
            m_2.c(
                itemView.layoutParams as ViewGroup.MarginLayoutParams,
                p_2.a(itemView.context, R.dimen.card_view_margin)
            )
            // The listener is set once per holder and reads item at click time, so it always
            // follows the last bound item.
            itemView.setOnClickListener(::onItemClick)
            itemView.findViewById<ImageView>(ViewIds.secondaryIcon).visibility = View.GONE
            itemView.findViewById<ImageView>(ViewIds.typeIcon).scaleType = ImageView.ScaleType.CENTER
        }

        private fun onItemClick(v: View) {
            clickListener(item)
        }

        fun bind(item: MyPlaceDefinedItem) {
            this.item = item

            p.findViewById<TextView>(ViewIds.myPlaceName).text = item.myPlace.myName
            p.findViewById<NullableTextView>(ViewIds.placeName).setNullableText(item.myPlace.place?.name)
            p.findViewById<ImageView>(ViewIds.typeIcon).setImageResource(item.myPlace.type.icon)
        }
    }
}
