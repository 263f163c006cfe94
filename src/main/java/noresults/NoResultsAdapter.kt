package noresults

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.CachedCardView
import h5.c_2
import jf.b_2
import jf.f_2
import jf.m_2
import jf.n_2
import viewhelper.a_2
import no.calvadex.ostfoldkollektivtrafikk.R

class NoResultsAdapter : c_2<List<Any>>() {

    /**
     * Returns whether the item at position is a NoResultsItem. b depends on this check having
     * matched before it casts the holder and the item.
     */
    override fun a(items: List<Any>, position: Int): Boolean = isNoResultsItem(items, position)
    override fun b(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = bindNoResultsItem(items, position, holder, payloads)
    override fun c(parent: ViewGroup): RecyclerView.ViewHolder {
        val cardView: CachedCardView
        val noResultsText: TextView

        f_2.j.b(parent.context, parent).apply {
            cardView = CachedCardView(a_2.c(a_2.b(this), 0)).apply {
                topMargin = 0
                // RecyclerView requires its own LayoutParams type on item views.
                layoutParams = RecyclerView.LayoutParams(m_2.a(), m_2.b())
                // The header is set once here and is never rebound, so every card shows the same
                // header. Only the body text changes per item.
                header = context.getString(R.string.no_search_results_header)
            }

            b_2.Y.c().invoke(a_2.c(a_2.b(cardView), 0)).apply {
                n_2.d(this, R.style.RuterTextStyleBody1_Secondary)
                noResultsText = this
            }.also { a_2.a(cardView, it) }

            a_2.a(this, cardView)
        }

        return NoResultsViewHolder(cardView, noResultsText)
    }

    protected fun isNoResultsItem(items: List<Any>, position: Int): Boolean = items[position] is NoResultsItem
    /**
     * Payloads are ignored, so every bind sets the whole text again.
     */
    protected fun bindNoResultsItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = (holder as NoResultsViewHolder).bind(items[position] as NoResultsItem)

    private class NoResultsViewHolder(itemView: View, private val noResultsText: TextView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: NoResultsItem) {
            noResultsText.text = item.text
        }
    }
}
