/*
 * Renders each TimePickerItem as one clickable row with a clock icon. onCreateViewHolder builds
 * the TextView with Anko, stores the ViewHolder in the view's tag and returns it from there.
 * onBindViewHolder casts the holder back and sets the item's text. Every row calls the same
 * callback, which receives no item or position.
 */
package travel.timepicker

import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.getColor
import app.format.getDimension
import app.format.setStartDrawable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class TimePickerAdapterDelegate(
    private val clickCallback: () -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * The delegate manager routes creation and binding to this delegate for each position holding
     * a TimePickerItem.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is TimePickerItem

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The holder comes from onCreateViewHolder, so it is this delegate's ViewHolder; for any
        // other holder the cast throws.
        holder as ViewHolder
        val timePickerItem = items[position] as TimePickerItem
        holder.bindItem(timePickerItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val ui = AnkoContext.create(parent.context, parent)
        // The holder is created inside createView and kept in the view's tag; reading the tag back
        // is how it leaves the Anko builder.
        return ViewCreator().createView(ui).tag as ViewHolder
    }

    /**
     * A new ViewCreator is made for each view, so itemView is assigned exactly once before apply
     * reads it.
     */
    private inner class ViewCreator {
        private lateinit var itemView: TextView

        fun createView(ui: AnkoContext<ViewGroup>): TextView {
            return ui.textView {
                layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
                textAppearance = R.style.RuterTextStyleSubhead

                horizontalPadding = dimen(R.dimen.activity_horizontal_margin)
                verticalPadding = dimen(R.dimen.activity_vertical_margin)

                // SRC_IN makes the icon take the black_alpha54 tint. If the drawable is missing,
                // the row has no icon but keeps its padding.
                val vector = context.getDrawable(R.drawable.ic_access_time_black)
                vector?.setTint(getColor(R.color.black_alpha54))
                vector?.setTintMode(PorterDuff.Mode.SRC_IN)
                vector?.let { setStartDrawable(it) }
                compoundDrawablePadding = dimen(R.dimen.activity_horizontal_margin)
                backgroundResource = R.drawable.white_ripple_selectable_background
                elevation  = getDimension(R.dimen.card_view_elevation)
                setOnClickListener { clickCallback() }
            }.apply {
                itemView = this
                tag = ViewHolder(itemView)
            }
        }
    }

    private class ViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bindItem(item: TimePickerItem) {
            // The text is taken from getText on every bind, so recycled rows show the current
            // item.
            textView.text = item.getText()
        }
    }
}
