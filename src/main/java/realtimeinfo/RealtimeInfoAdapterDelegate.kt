/*
 * Adds a fixed, centred notice row to a delegated RecyclerView adapter at each RealtimeInfoItem
 * position. The row is a TextView built in code with Anko rather than inflated from XML. Its
 * ViewHolder is created together with the view and stored in the view's tag, where
 * onCreateViewHolder reads it back. Because the text is set when the view is created, binding has
 * nothing to do.
 */
package realtimeinfo

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import no.calvadex.ostfoldkollektivtrafikk.R

internal class RealtimeInfoAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is RealtimeInfoItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Reading the holder back from the tag depends on createView having set it; the cast fails
        // if the tag holds anything else.
        return RealtimeInfoViewCreator().createView(
            AnkoContext.create(
                parent.context,
                parent,
            ),
        ).tag as ViewHolder
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // Nothing to bind
    }

    private inner class RealtimeInfoViewCreator {
        fun createView(ui: AnkoContext<ViewGroup>): TextView {
            return ui.textView {
                layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
                gravity = Gravity.CENTER_HORIZONTAL

                // The same card-margin dimension pads all four sides.
                val padding = dimen(R.dimen.card_view_margin)
                setPadding(padding, padding, padding, padding)
                TextViewCompat.setTextAppearance(this, R.style.RuterTextStyleBody1_Secondary)
                setText(R.string.real_time_info_text)
            }.apply {
                // The view holder travels with the created view
                tag = ViewHolder(this)
            }
        }
    }

    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
