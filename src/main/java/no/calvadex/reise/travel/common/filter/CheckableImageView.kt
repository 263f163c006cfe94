/*
 * An ImageView that keeps a checked flag, flips it on every click and publishes it as the
 * state_checked drawable state, so state-list drawables on the view can react to selection.
 */
package no.calvadex.reise.travel.common.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class CheckableImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs),
    Checkable {

    //region Companion

    companion object {
        private val checkedStateSet: IntArray = intArrayOf(android.R.attr.state_checked)
    }

    //endregion Companion

    //region Properties

    private var checked: Boolean = false
    override fun isChecked(): Boolean = checked

    //endregion Properties

    //region Methods

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room to add state_checked;
        // without it the merged state would not fit.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked)
            mergeDrawableStates(drawableState, checkedStateSet)
        return drawableState
    }


    /**
     * Toggles before super so click listeners already see the new checked value.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    /**
     * Only a real change refreshes, and refreshDrawableState makes onCreateDrawableState run again
     * with the new flag.
     */
    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !this.checked
    }

    //endregion Methods
}
