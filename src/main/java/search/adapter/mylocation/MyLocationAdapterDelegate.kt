/*
 * Renders the single "my location" entry of a search list as a card with a full-width tappable row
 * holding a label and a position icon, and passes taps to the constructor callback. The card is
 * built once per view holder, and the click listener is attached at that point. Binding only
 * records which item the holder shows, and the listener reads that record when the row is tapped.
 */
package search.adapter.mylocation

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.format.TravelView as CachedCardView
import app.format.Logger
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.ui.view.RuterCardView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * Adapter delegate that shows the fixed "My location" item in search.
 */
class MyLocationAdapterDelegate(private val clickListener: (MyLocationItem) -> Unit) : AdapterDelegate<List<Any>>() {

    /**
     * Decides by runtime type alone, so every MyLocationItem in the list is drawn by this
     * delegate, wherever it sits.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is MyLocationItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        Logger.log("LocationAdapterDelegate", "onCreateViewHolder")

        // Assigned inside the layout lambda below, which runs before the holder is built, so it is
        // set by the time it is handed on.
        lateinit var button: LinearLayout
        val view = AnkoContext.create(parent.context, parent)
        val cardView = view.ankoView<RuterCardView>({ CachedCardView(it) }, theme = 0) {
            topMargin = 0
            layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)

            // The clickable row holding the label and the position icon
            button = linearLayout {
                backgroundResource = R.drawable.white_ripple_background
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = dimen(R.dimen.list_item_single_height)
                horizontalPadding = dimen(R.dimen.card_view_horizontal_padding)
                textView {
                    textAppearance = R.style.RuterTextStyleSubhead
                    gravity = Gravity.CENTER_VERTICAL
                    setText(R.string.my_location)
                }.lparams(width = 0, height = wrapContent) {
                    weight = 1f
                }
                imageView {
                    contentDescription = context.getString(R.string.my_location)
                    setImageResource(R.drawable.ic_place_position_green)
                }.lparams(wrapContent, wrapContent)
            }
        }

        // The whole card is the item view, but only the inner row receives clicks.
        return MyLocationViewHolder(cardView, button)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as MyLocationViewHolder
        viewHolder.setItem(items[position] as MyLocationItem)
    }

    /**
     * Inner, so the listener can reach the delegate's callback.
     */
    private inner class MyLocationViewHolder(itemView: View, button: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var item: MyLocationItem

        init {
            // The item is read when the tap happens, so a recycled holder reports whichever item
            // was bound to it last.
            button.setOnClickListener { clickListener(item) }
        }

        fun setItem(item: MyLocationItem) {
            this.item = item
        }
    }
}
