/*
 * Builds the home screen list on top of DepartureRowBinder by registering the row delegates it
 * needs and wiring each one to a caller-supplied callback. When attached to a RecyclerView, it
 * installs the divider and spacing decorations and its item animator. It supplies
 * ItemDiffCallback, so list updates use the home-specific identity and content rules. Row refresh
 * requests from the base class are forwarded to refreshFavoriteTab.
 */
package home

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.itemdecoration.ItemSpacingDecoration
import concurrency.ItemAnimator
import card.CardDismissAdapterDelegate
import com.google.firebase.analytics.FirebaseAnalytics
import departure.ui.DepartureRowBinder
import departures.adapter.DepartureGroupAdapter
import app.recent.empty.NoDepartureFavoritesAdapter
import app.stops.error.ErrorItemDelegate
import app.places.PlaceAdapter2 as MyPlaceDefinedAdapterDelegate
import search.place.PlaceAdapterDelegate
import progress.ProgressAdapterDelegate
import searchfield.SearchFieldAdapterDelegate
import selection.ItemListing
import spacer.SpacerAdapterDelegate
import stops.adapter.tabs.TabsAdapterDelegate

internal class HomeAdapter(
    context: Context,
    analytics: FirebaseAnalytics,
    private val requestPermissionCallback: () -> Unit,
    private val startAppSettingsCallback: () -> Unit,
    private val startDeviceSettingsCallback: () -> Unit,
    private val onPickerItemSelectedCallback: (Any) -> Unit,
    private val onSearchFieldClickedCallback: () -> Unit,
    private val onPlaceClickedCallback: (Any) -> Unit,
    private val refreshFavoriteTab: () -> Unit,
    private val cardDismissedCallback: () -> Unit
) : DepartureRowBinder(context) {

    init {
        // The adapter begins with no rows until the first list is supplied.
        items = listOf()
        // The first five delegates are inserted at fixed indices and the rest are appended after
        // them. A null tab selection is dropped instead of reaching the callback.
        delegates.addDelegateAt(0, TabsAdapterDelegate { it?.let(onPickerItemSelectedCallback) })
        delegates.addDelegateAt(1, PlaceAdapterDelegate(onPlaceClickedCallback))
        delegates.addDelegateAt(2, MyPlaceDefinedAdapterDelegate(onPlaceClickedCallback))
        delegates.addDelegateAt(3, SpacerAdapterDelegate())
        delegates.addDelegateAt(4, DepartureGroupAdapter(clickListenerFactory, touchListenerFactory))
        delegates.addDelegate(SearchFieldAdapterDelegate(onSearchFieldClickedCallback))
        delegates.addDelegate(ProgressAdapterDelegate())
        delegates.addDelegate(CardDismissAdapterDelegate(cardDismissedCallback))
        delegates.addDelegate(ErrorItemDelegate(requestPermissionCallback, startAppSettingsCallback, startDeviceSettingsCallback))
        delegates.addDelegate(NoDepartureFavoritesAdapter())
    }

    /**
     * Instead of refreshing a single row, this override asks the caller to reload the favorites
     * tab.
     */
    override fun refreshRow() {
        refreshFavoriteTab()
    }

    /**
     * Decorations are added on every attach. The divider decoration is registered before the
     * spacing one, so RecyclerView draws the divider decoration first.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context))
        recyclerView.addItemDecoration(ItemSpacingDecoration(3, 0, 1))
        recyclerView.itemAnimator = ItemAnimator(0)
    }

    override fun createDiffCallback(oldItems: List<ItemListing>, newItems: List<ItemListing>): ItemDiffCallback {
        return ItemDiffCallback(oldItems, newItems)
    }

    companion object
}
