package myplaces

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/** The my places settings screen, as [MyPlacesPresenter] drives it. */
interface MyPlacesView {
    /** The places' rows, in order. */
    fun showPlaces(items: List<Any>)

    fun asActivity(): AppCompatActivity

    /** Tells that no more places can be added. */
    fun showTooManyDialog()

    /** Opens the editor for a new place. */
    fun openEditScreen()

    /** There is room for another place: the editor opens. */
    fun disableSorting() = openEditScreen()

    /** All places are taken. */
    fun enableSorting() = showTooManyDialog()

    /** The context the presenter reads settings with. */
    fun isEditable(): Context = asActivity()
}
