/*
 * Claims the ErrorItem rows, creates one TravelView card per holder, and binds each row by handing
 * the item's error to its card.
 */
package search.hint

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.TravelView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import search.adapter.error.ErrorItem

/** Shows a failed place search ([ErrorItem]) as a card with the error's header and text. */
class TravelHintAdapter : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ErrorItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val card = TravelView(parent.context)
        card.topMargin = 0
        card.layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
        return object : RecyclerView.ViewHolder(card) {}
    }

    /**
     * Both casts depend on isForViewType having matched this position, so the item is an ErrorItem
     * and the view is the TravelView made in onCreateViewHolder.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder.itemView as TravelView).setError((items[position] as ErrorItem).error)
    }
}
