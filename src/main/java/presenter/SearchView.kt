package presenter

import android.content.Context
import search.adapter.ListItem

/** The place search screen, as search2.SearchPresenter drives it. */
interface SearchView {
    fun getContext(): Context

    fun getActivity(): android.app.Activity

    /** A query is being typed or searched. */
    fun showLoading()

    /** The query is empty: my places, my location and the recent lists follow. */
    fun showRecent()

    fun setSearchResults(items: List<ListItem>)

    fun showItems(items: MutableList<ListItem>)

    fun showClearButton()

    fun hideClearButton()
}
