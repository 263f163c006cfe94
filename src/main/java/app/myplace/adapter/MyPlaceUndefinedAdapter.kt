/*
 * Adapter delegate that shows MyPlaceUndefinedItem entries of a mixed list as just the name row of
 * the shared place layout. isForViewType routes those positions here. onCreateViewHolder builds
 * the layout with Anko, and the holder hides the other parts. Binding fills in the name and icon,
 * and clicks on the header button pass the last bound place to the listener.
 */
package app.myplace.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.DelegateAdapter
import viewutils.DimensionUtils
import org.jetbrains.anko.AnkoContext
import viewutils.ViewMargins
import viewutils.TextViewTint
import myplace.MyPlaceView as MyPlaceUI
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.MyPlace

class MyPlaceUndefinedAdapter(private val clickListener: (MyPlace) -> Unit) : DelegateAdapter<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return isMyPlaceUndefinedItem(items, position)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        bindUndefinedItem(items, position, holder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val myPlaceViewSolver = MyPlaceUI()
        return MyPlaceViewHolder(myPlaceViewSolver.createView(AnkoContext.create(parent.context, parent)))
    }

    protected fun isMyPlaceUndefinedItem(items: List<Any>, position: Int): Boolean {
        return items[position] is MyPlaceUndefinedItem
    }

    protected fun bindUndefinedItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts rely on isForViewType sending only MyPlaceUndefinedItem positions here, with
        // holders from onCreateViewHolder. Any other item throws ClassCastException.
        val viewHolder = holder as MyPlaceViewHolder
        val item = items[position] as MyPlaceUndefinedItem
        viewHolder.bind(item)
    }

    private inner class MyPlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: MyPlaceUI.MyPlaceUITag
        /**
         * Reassigned on every bind and read only when a click happens, so a recycled holder
         * reports its current place. A click before the first bind would throw because the
         * property is uninitialized.
         */
        private lateinit var myPlace: MyPlace
        fun bind(item: MyPlaceUndefinedItem) {
            myPlace = item.myPlace
            binding.nameText.text = item.myPlace.myName
            TextViewTint.applyIcon(binding.iconImage, item.myPlace.type.icon)
        }

        init {
            // The root view's tag must be a MyPlaceUITag as set up by MyPlaceUI, otherwise the
            // cast fails.
            binding = itemView.tag as MyPlaceUI.MyPlaceUITag
            // Only the name row of the shared place layout is shown
            binding.divider.visibility = View.GONE
            binding.proposalView.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.headerButton.setOnClickListener { clickListener.invoke(myPlace) }
            // The cast requires itemView to already carry margin-capable layout params.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            ViewMargins.setMargins(params, DimensionUtils.getDimenPx(itemView.context, R.dimen.card_view_margin))
        }
    }
}
