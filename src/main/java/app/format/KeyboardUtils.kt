/*
 * Shows or hides the soft keyboard through the activity's InputMethodManager.
 */
package app.format

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows or hides the soft keyboard for a view of the activity.
 */
object KeyboardUtils {

    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) {
        // The view takes focus first, so the keyboard has a view to type into.
        view.requestFocus()
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        // Hiding works through the window token of the view's window, so the view must be attached
        // to a window. Flag 0 sets no extra conditions.
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethodManager(activity: Activity) =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
