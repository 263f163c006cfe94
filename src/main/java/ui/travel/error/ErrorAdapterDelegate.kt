/*
 * Shows ErrorItem entries of a shared RecyclerView list as card views holding an error display.
 * When a view is needed, the inner creator builds a card, makes its error view and stores a new
 * ErrorViewHolder in the card's tag, which onCreateViewHolder reads back. Binding casts the holder
 * and sets up the error view based on the error's code, with buttons for codes 1001 and 1002
 * calling the two constructor callbacks.
 */
package ui.travel.error

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import app.format.TravelView as CachedCardView
import app.format.createErrorView
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.error.ErrorView
import no.calvadex.reise.ui.view.RuterCardView
import org.jetbrains.anko.internals.AnkoInternals

class ErrorAdapterDelegate(
    private val requestPermissionCallback: () -> Unit,
    private val openSettingsCallback: () -> Unit
) : AdapterDelegate<MutableList<Any>>() {
    /**
     * Claims a position only when its item is an ErrorItem, so the casts in onBindViewHolder hold
     * for the positions given to this delegate.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is ErrorItem

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ErrorViewHolder).bind(items[position] as ErrorItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is built in code and carries its view holder in its tag
        return with(ErrorViewCreator()) {
            val view = createView(AnkoContext.create(parent.context, parent))
            view.tag as ErrorViewHolder
        }
    }

    /**
     * Inner so its buttons can call the outer class's callbacks.
     */
    inner class ErrorViewHolder(itemView: View, private val errorView: ErrorView) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ErrorItem) {
            errorView.apply {
                // Codes 1001 and 1002 get an action button instead of the error code
                when (item.error.code) {
                    -1 -> {
                        // Code -1 shows the error with its code hidden, while any other code
                        // besides 1001 and 1002 shows the code.
                        setError(item.error)
                        setCodeVisible(false)
                    }
                    1001 -> {
                        setError(item.error)
                        // The 1001 and 1002 branches don't call setCodeVisible, so code visibility
                        // is left as the view already has it.
                        setButton(context.getString(R.string.allow)) {
                            requestPermissionCallback.invoke()
                        }
                    }
                    1002 -> {
                        setError(item.error)
                        setButton(context.getString(R.string.settings)) {
                            openSettingsCallback.invoke()
                        }
                    }
                    else -> {
                        setError(item.error)
                        setCodeVisible(true)
                    }
                }
            }
        }
    }

    private inner class ErrorViewCreator {
        /**
         * Assigned in createView before the holder is built from it, so one creator serves one
         * card.
         */
        private lateinit var errorView: ErrorView

        fun createView(ui: AnkoContext<ViewGroup>): RuterCardView {
            val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0)
            return CachedCardView(ctx).apply {
                layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent).apply {
                    // Layout margins are in pixels, so this spacing is not scaled by screen
                    // density.
                    bottomMargin = 50
                }
                errorView = createErrorView()
                AnkoInternals.addView(ui, this)
                // Set last, once errorView exists, since the holder keeps both the card and its
                // error view.
                tag = ErrorViewHolder(this, errorView)
            }
        }
    }
}
