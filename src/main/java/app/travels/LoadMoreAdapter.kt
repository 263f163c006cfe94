/*
 * Shows a load-more button as a list row for footer items and asks for more travels when it is
 * tapped. A row matches when its item is a ResultsFooterItem, and its holder is inflated from the
 * load_more_button layout. Tapping hides the button and calls loadMoreTravels; the button stays
 * hidden until the row is bound again.
 */
package app.travels

import app.travels.ResultsFooterItem as LoadMoreItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import no.calvadex.ostfoldkollektivtrafikk.R

class LoadMoreAdapter(private val loadMoreTravels: () -> Unit) : DelegateAdapter() {
    override fun matchesItem(items: List<*>, position: Int): Boolean {
        return isLoadMoreItem(items, position)
    }

    override fun bindItem(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        return bindLoadMoreItem(items, position, holder, payloads)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder =
            LoadMoreViewHolder(
                parent.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    .let { li -> li as LayoutInflater }
                    .inflate(R.layout.load_more_button, parent, false)
            )

        return viewHolder
    }

    protected fun isLoadMoreItem(
        items: List<*>,
        position: Int
    ): Boolean {
        // Only the item's type decides; a position outside the list throws rather than returning
        // false.
        return items[position] is LoadMoreItem
    }

    protected fun bindLoadMoreItem(
        items: List<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The unchecked cast needs a holder made by this adapter's createViewHolder; payloads are
        // ignored.
        val loadMoreViewHolder = holder as LoadMoreViewHolder
        loadMoreViewHolder.showButton()
    }

    internal inner class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Set once per holder, so a recycled holder keeps this listener; being inner lets it
            // reach loadMoreTravels.
            itemView.findViewById<Button>(ViewIds.loadMoreButton).setOnClickListener { button -> handleButtonClick(itemView, button) }
        }

        // Hides the button while the next page of travels is being loaded
        private fun handleButtonClick(
            itemView: View,
            button: View?
        ) {
            itemView.findViewById<Button>(ViewIds.loadMoreButton).visibility = View.GONE
            loadMoreTravels()
        }

        /**
         * Undoes the GONE set on click; runs on every bind.
         */
        fun showButton() {
            itemView.findViewById<Button>(ViewIds.loadMoreButton).visibility = View.VISIBLE
        }
    }
}
