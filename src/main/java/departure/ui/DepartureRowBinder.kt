/*
 * Supplies the click and touch behaviour for departure rows in a RecyclerView adapter, leaving the
 * row redraw to subclasses through refreshRow. A click toggles the row's departure group in the
 * shared Favorites store on a background thread and logs an analytics event. Back on the UI thread
 * it announces the change, swaps the star icon and its accessibility text, and calls refreshRow.
 * The touch listener tracks pressed state and treats a short tap as a request to open the
 * departure pathway screen. Events that miss the favorite button also reach the row's scroll view.
 */
package departure.ui

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.extensions.analytics
import app.extensions.announce
import app.format.isNear
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import com.google.firebase.analytics.FirebaseAnalytics
import concurrency.LatestConcurrencyListAdapter
import departures.DepartureItem
import selection.ItemListing
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.departurepathway.DeparturePathwayActivity
import no.calvadex.reise.persistence.Favorites

abstract class DepartureRowBinder(val context: Context) : LatestConcurrencyListAdapter<ItemListing>() {

    /**
     * The single instance from getInstance is read and written inside the doAsync block, so it is
     * used off the UI thread.
     */
    val favorites: Favorites = Favorites.getInstance()
    /**
     * Lazy delegation means context.analytics() first runs at the first logEvent call, not when
     * the adapter is built.
     */
    private val analytics: FirebaseAnalytics by lazy { context.analytics() }

    /**
     * Called on the UI thread at the end of both branches of a favorite toggle, after the item's
     * isFavorite flag has been updated.
     */
    abstract fun refreshRow()

    /** New rows go through the diff (setMarkers), so the list redraws what changed. */
    override fun setItems(items: List<ItemListing>?) = setMarkers(items.orEmpty())

    /**
     * Each holder gets its own listener, and the position is read when the click happens, so a
     * recycled holder points at the row it currently shows.
     */
    protected val clickListenerFactory: (RecyclerView.ViewHolder) -> View.OnClickListener =
        { holder -> View.OnClickListener { v -> onItemClick(holder, this, v) } }

    private fun onItemClick(
        holder: RecyclerView.ViewHolder,
        adapter: DepartureRowBinder,
        v: View
    ) {
        // adapterPosition is negative when the holder is not bound to a row, and indexing items
        // with it would throw.
        if (holder.adapterPosition < 0) return
        // The unchecked cast requires the clicked row to hold a DepartureItem; any other
        // ItemListing here throws ClassCastException.
        val departureItem = (adapter.items[holder.adapterPosition] as DepartureItem)
        val departureGroup = departureItem.departureGroup
        val departureGroupBundle = departureGroup.toDepartureGroupBundle()
        adapter.doAsync {
            // A non-null result is handled as the group now being a favorite, and null as the
            // group having been removed.
            val isFavorited = favorites.toggleDeparture(departureGroupBundle)
            if (isFavorited != null) {
                analytics.logEvent(
                    context.getString(R.string.add_favorite),
                    departureGroupBundle.getAnalyticsInfoForFavorite()
                )
                favorites.addDepartureGroup(departureGroup.toDepartureGroupBundle())
                // The flag is set on the background thread before the uiThread block, so
                // refreshRow sees the new state.
                departureItem.isFavorite = true

                uiThread {
                    context.announce(context.getString(R.string.favorite_added))
                    // The description names the action the next tap will perform, which is removal
                    // once the group is a favorite.
                    holder.itemView.findViewById<ImageView>(ViewIds.favoriteIcon).contentDescription =
                        context.getString(R.string.menu_remove_favorite)
                    holder.itemView.findViewById<ImageView>(ViewIds.favoriteIcon)
                        .setImageResource(R.drawable.ic_black_star_selected)
                    adapter.refreshRow()
                }
            } else {
                analytics.logEvent(
                    context.getString(R.string.remove_favorite),
                    departureGroupBundle.getAnalyticsInfoForFavorite()
                )
                departureItem.isFavorite = false
                uiThread {
                    context.announce(context.getString(R.string.favorite_removed))
                    holder.itemView.findViewById<ImageView>(ViewIds.favoriteIcon).contentDescription =
                        context.getString(R.string.menu_add_favorite)
                    holder.itemView.findViewById<ImageView>(ViewIds.favoriteIcon)
                        .setImageResource(R.drawable.ic_black_star)
                    adapter.refreshRow()
                }
            }
        }
    }

    /**
     * Each call builds a new listener object, so the start coordinates below belong to one holder
     * only.
     */
    protected val touchListenerFactory: (
        holder: RecyclerView.ViewHolder,
        scrollView: View,
        favoriteButton: View
    ) -> View.OnTouchListener =
        { holder, scrollView, favoriteButton ->
            object : View.OnTouchListener {
                // These hold the ACTION_DOWN position in view-local coordinates, and later MOVE
                // and UP events are compared against it.
                private var startX: Float = 0f
                private var startY: Float = 0f
                // One Rect is reused for every event so no object is allocated per touch.
                private val rect = Rect()

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    val x = event.x
                    val y = event.y

                    // Touches on the favorite button are left to the button itself
                    favoriteButton.getGlobalVisibleRect(rect)
                    // rawX and rawY are screen coordinates, matching the global rect; returning
                    // false leaves the event unconsumed here.
                    if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) return false

                    v.drawableHotspotChanged(x, y)
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = x
                            startY = y
                            v.isPressed = true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Once the finger has moved away the pressed state stays off for this
                            // gesture, even if the finger comes back.
                            val isClose = isNear(startX, startY, x, y)
                            if (!isClose) v.isPressed = false
                        }
                        MotionEvent.ACTION_UP -> {
                            // An UP close to the DOWN point counts as a tap; a drag only clears
                            // the pressed state.
                            if (isNear(startX, startY, x, y)) {
                                val index = holder.adapterPosition
                                if (index >= 0) {
                                    // This safe cast differs from the click path: a row that is
                                    // not a DepartureItem just does nothing.
                                    val item = items[index] as? DepartureItem
                                    item?.departureGroup?.apply {
                                        estimatedCalls
                                        // If the adapter is not attached to a RecyclerView, no
                                        // activity is started.
                                        recyclerView?.context?.startActivity(
                                            DeparturePathwayActivity.createIntent(
                                                context,
                                                toDepartureGroupBundle()
                                            )
                                        )
                                    }
                                }
                            }
                            v.isPressed = false
                        }
                        // A cancelled gesture clears the press without opening anything.
                        MotionEvent.ACTION_CANCEL -> v.isPressed = false
                    }
                    // The scroll view still receives the touch so the row can be scrolled
                    return scrollView.onTouchEvent(event)
                }
            }
        }
}
