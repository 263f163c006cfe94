package app.valrafen

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import travel.results.adapter.ResultItem

/** The travel planner page, as [ValraFenPresenter] drives it. */
interface ValraFenView {
    /** The rows shown now. */
    fun getJourneyItems(): List<ResultItem>

    fun getHostActivity(): Activity

    fun getFragmentActivity(): FragmentActivity

    fun hideRefreshing()

    fun showJourneyItems(items: List<ResultItem>)

    /** Opens the editor for a new my place. */
    fun openMyPlaceEditor()

    /** Tells that no more my places can be added. */
    fun showTooManyMyPlacesDialog()
}

/** The presenter's names for the view's members. */
internal val ValraFenView.context: Context get() = getFragmentActivity()

internal val ValraFenView.activity: Activity get() = getHostActivity()

internal val ValraFenView.items: List<ResultItem> get() = getJourneyItems()

internal fun ValraFenView.showItems(items: List<ResultItem>) = showJourneyItems(items)

internal fun ValraFenView.hideLoading() = hideRefreshing()
