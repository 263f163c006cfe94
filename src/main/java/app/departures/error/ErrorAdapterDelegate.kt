/*
 * Shows each ErrorItem in a mixed RecyclerView list as a card wrapping an error view. The creator
 * builds the card and stores its view holder in the card's tag, and binding shows the item's error
 * with its code visible.
 */
package app.departures.error

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegateAdapter
import app.format.cardView
import app.format.errorView
import app.ui.UiContext
import no.calvadex.reise.error.ErrorView
import no.calvadex.reise.ui.view.RuterCardView
import errors.ErrorItem

class ErrorAdapterDelegate : DelegateAdapter<List<Any>>() {

	override fun isForViewType(items: List<Any>, position: Int) = items[position] is ErrorItem

	override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) = (holder as ErrorViewHolder).bindItem((items[position] as ErrorItem))

	/**
	 * The holder comes back from the card's tag, so this cast works only because createView sets
	 * that tag.
	 */
	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ErrorViewCreator().createView(UiContext.create(parent.context, parent)).tag as ErrorViewHolder

	private class ErrorViewCreator {
		private lateinit var errorView: ErrorView

		fun createView(ui: UiContext<ViewGroup>): RuterCardView = ui.cardView {
			// This assignment runs inside the cardView block, before the also block reads the
			// lateinit field to build the holder.
			errorView = errorView()
		}.also { it.tag = ErrorViewHolder(it, errorView) }
	}

	private class ErrorViewHolder(itemView: View, private val errorView: ErrorView) : RecyclerView.ViewHolder(itemView) {
		/**
		 * Each bind sets code visibility again, so a reused holder never keeps an earlier state.
		 */
		fun bindItem(item: ErrorItem) = errorView.run {
			bindError(item.error, true)
			setCodeVisible(true)
		}
	}
}
