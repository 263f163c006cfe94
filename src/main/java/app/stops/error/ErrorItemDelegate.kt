/*
 * Shows an ErrorItem as a rounded white card in a RecyclerView list built from delegates, and
 * wires the card's button to one of three callbacks the caller supplies. isForViewType claims
 * positions that hold an ErrorItem. onCreateViewHolder builds the ErrorView in code and gives it
 * its margin and card background. onBindViewHolder casts the item and holder back and passes the
 * item to ErrorViewHolder.bindItem, which picks the button from the error code.
 */
package app.stops.error

import adapter.DelegateAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.getColor
import background.CardBackground
import internals.LayoutInternals
import layout.LayoutContext
import layout.dimen
import layout.margin
import layout.matchParent
import layout.wrapContent
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.error.ErrorView

class ErrorItemDelegate(
    private val requestPermissionCallback: () -> Unit,
    private val startAppSettingsCallback: () -> Unit,
    private val startDeviceSettingsCallback: () -> Unit,
) : DelegateAdapter<List<Any?>>() {
    /**
     * The check is by runtime type, so a null entry returns false and is left to another delegate.
     */
    override fun isForViewType(
        items: List<Any?>,
        position: Int,
    ): Boolean = items[position] is ErrorItem

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // Both casts hold only because the adapter sends here items this delegate claimed and
        // holders it created; payloads are ignored, so every bind is a full rebind.
        val item = items[position] as ErrorItem
        (holder as ErrorViewHolder).bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val manager = LayoutContext.create(parent.context, parent)
        val formView = ErrorView(LayoutInternals.wrapContextIfNeeded(LayoutInternals.getContext(manager), 0))
        formView.layoutParams =
            RecyclerView.LayoutParams(matchParent, wrapContent).apply {
                // The margin is set on the item's own layout params, so the spacing between cards
                // comes from each card.
                margin = formView.context.dimen(R.dimen.card_view_margin)
            }
        // The CardBackground instance isn't stored, so its effect comes only from being built on
        // formView and having these properties set.
        CardBackground(formView).apply {
            color = formView.getColor(R.color.white_background)
            roundedTop = true
            roundedBottom = true
        }
        LayoutInternals.addView(manager, formView)
        return ErrorViewHolder(formView)
    }

    private inner class ErrorViewHolder(
        private val errorView: ErrorView,
    ) : RecyclerView.ViewHolder(errorView) {
        /**
         * Errors with these codes are shown without their header; any other code keeps it.
         */
        private val suppressedCodes: List<Int> = listOf(203, 555)

        fun bindItem(item: ErrorItem) {
            // bindError runs for every item, before any button is chosen.
            errorView.bindError(error = item.error, hideHeader = suppressedCodes.contains(item.error.code))

            val context = errorView.context
            // Code 14 offers the permission request or the app settings; 17 and 321 offer the device settings.
            when (item.error.code) {
                14 -> {
                    // Because the value is compared with true, both false and null lead to the app
                    // settings button.
                    val canAskAgain = item.canAskAgain
                    if (canAskAgain == true) {
                        errorView.setButton(context.getString(R.string.allow)) {
                            requestPermissionCallback.invoke()
                        }
                    } else {
                        errorView.setButton(context.getString(R.string.open_settings)) {
                            startAppSettingsCallback.invoke()
                        }
                    }
                }
                // Codes other than 14, 17 and 321 make no setButton call in this bind.
                17,
                321,
                -> {
                    errorView.setButton(context.getString(R.string.open_settings)) {
                        startDeviceSettingsCallback.invoke()
                    }
                }
            }
        }
    }
}
