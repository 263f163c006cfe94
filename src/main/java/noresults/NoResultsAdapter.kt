/*
 * Supplies the list row that shows a "no search results" card in a RecyclerView built from adapter
 * delegates. It claims any position whose item is a NoResultsItem. It builds a card with a header
 * and one body TextView in code through Anko, and the holder writes the item's text into that
 * TextView.
 */
package noresults

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.TravelView as CachedCardView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.wrapContent
import no.calvadex.ostfoldkollektivtrafikk.R
import search.adapter.noresults.NoResultsItem

class NoResultsAdapter : AdapterDelegate<List<Any>>() {

    /**
     * The delegate manager uses this to route a position here, so only NoResultsItem rows reach
     * the bind cast.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = isNoResultsItem(items, position)
    /**
     * payloads are ignored, so every bind rewrites the text in full.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = bindNoResultsItem(items, position, holder, payloads)
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // These vals are assigned inside apply blocks, which Kotlin accepts because apply runs its
        // block exactly once.
        val cardView: CachedCardView
        val noResultsText: TextView

        AnkoContext.create(parent.context, parent).apply {
            // A theme of 0 leaves the context unwrapped. The RecyclerView layout params make the
            // card span the list width.
            cardView = CachedCardView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)).apply {
                topMargin = 0
                layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent)
                setHeader(context.getString(R.string.no_search_results_header))
            }

            // The text view is added as a child of the card, below whatever the card itself lays
            // out.
            TextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(cardView), 0)).apply {
                textAppearance = R.style.RuterTextStyleBody1_Secondary
                noResultsText = this
            }.also { AnkoInternals.addView(cardView, it) }

            // Registers the card as the AnkoContext's view without attaching it to parent, which
            // matters because RecyclerView attaches item views itself.
            AnkoInternals.addView(this, cardView)
        }

        return NoResultsViewHolder(cardView, noResultsText)
    }

    protected fun isNoResultsItem(items: List<Any>, position: Int): Boolean = items[position] is NoResultsItem
    /**
     * The holder cast holds because this delegate only binds positions it claimed and holders it
     * created.
     */
    protected fun bindNoResultsItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = (holder as NoResultsViewHolder).bind(items[position] as NoResultsItem)

    private class NoResultsViewHolder(itemView: View, private val noResultsText: TextView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: NoResultsItem) {
            noResultsText.text = item.text
        }
    }
}
