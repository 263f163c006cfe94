package app.stops

import androidx.fragment.app.FragmentActivity
import no.calvadex.reise.model.DepartureGroup
import selection.ItemListing

/**
 * The stops page as its presenter sees it. The presenter asks under its own names (getAct,
 * showLoading, favoriteKey ...); they answer from the page's.
 */
interface StopsView {
    /** 0 for nearby stops, 1 for favourite departures. */
    var tabIndex: Int

    fun getRequireActivityHost(): FragmentActivity

    /** Quay id, line code and front text of the departure group the widget opened, or "". */
    fun getFavoriteGroupId(): String

    fun getHasFavoriteGroup(): Boolean

    fun getItems(): List<ItemListing>

    /** Opens the departure group the widget asked for, when it is among these. */
    fun applyFavoriteSelection(items: List<DepartureGroup>)

    fun showItems(items: List<ItemListing>)

    fun hideRefreshing()

    fun showRefreshing()

    fun getAct(): FragmentActivity = getRequireActivityHost()

    fun showLoading() = showRefreshing()

    fun hideLoading() = hideRefreshing()

    fun departureGroups(): List<ItemListing> = getItems()

    fun favoriteKey(): String = getFavoriteGroupId()

    fun favoriteMode(): Int = tabIndex

    /** A departure group asked for by the widget is still to be opened. */
    fun isActive(): Boolean = getHasFavoriteGroup()

    fun showFavorites(favorites: List<DepartureGroup>) = applyFavoriteSelection(favorites)
}
