package no.calvadex.reise.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * Identical to a regular TextView, but the view is not displayed if the text is
 * null or empty
 */
class NullableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    /**
     * Null or empty text hides the view and leaves the previous text in place.
     */
    fun setNullableText(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            super.setText(text)
        }
    }
}
