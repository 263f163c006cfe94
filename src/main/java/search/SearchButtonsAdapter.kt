/*
 * Places a SearchButtonsView as a full-width RecyclerView row and fills it from a
 * SearchButtonsItem. The adapter's three callbacks are handed to each view once, when its holder
 * is created, so clicks and swaps inside the view reach the adapter's owner. Bind only pushes the
 * item's from and to places and their accessibility descriptions.
 */
package search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegates.DelegateAdapter
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.Place
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class SearchButtonsAdapter(
	private val switchCallback: (Place?, Place?) -> Unit,
	private val fromClickCallback: () -> Unit,
	private val toClickCallback: () -> Unit
) : DelegateAdapter() {

	override fun isForViewType(items: List<*>, position: Int): Boolean {
		return isSearchButtonsItem(items, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		val searchButtonsView = SearchButtonsView(parent.context)
		return SearchButtonsViewHolder(searchButtonsView)
	}

	override fun bind(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
		bindSearchButtonsItem(items, position, holder, payloads)
	}

	/**
	 * Only SearchButtonsItem positions are claimed here, which the unchecked casts in
	 * bindSearchButtonsItem rely on.
	 */
	private fun isSearchButtonsItem(items: List<*>, position: Int) = items[position] is SearchButtonsItem

	private fun bindSearchButtonsItem(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<*>) {
		val item = items[position] as SearchButtonsItem
		(holder as SearchButtonsViewHolder).bind(item)
	}

	inner class SearchButtonsViewHolder(private val searchButtons: SearchButtonsView) :
		RecyclerView.ViewHolder(searchButtons) {
		/**
		 * Runs once per holder, so the callbacks stay fixed for the holder's life; rebinding to
		 * another item changes only the places shown.
		 */
		init {
			searchButtons.setLayoutParams(
				RecyclerView.LayoutParams(
					matchParent,
					wrapContent
				)
			)
			searchButtons.switchCallback = switchCallback
			searchButtons.fromClickCallback = fromClickCallback
			searchButtons.toClickCallback = toClickCallback
		}

		fun bind(item: SearchButtonsItem) {
			// Each description is the localized label joined directly to the place name, or to the
			// choose-place text when the place is null. Both are set before setFromPlace and
			// setToPlace redraw the labels.
			searchButtons.findCachedView(R.id.from_text)!!.contentDescription =
				itemView.context.getString(R.string.from) +
					(if (item.fromPlace != null) item.fromPlace.name else itemView.context.getString(R.string.choose_place))
			searchButtons.findCachedView(R.id.to_text)!!.contentDescription = itemView.context.getString(R.string.to) +
				(if (item.toPlace != null) item.toPlace.name else itemView.context.getString(R.string.choose_place))
			searchButtons.setFromPlace(item.fromPlace)
			searchButtons.setToPlace(place = item.toPlace)
		}
	}
}
