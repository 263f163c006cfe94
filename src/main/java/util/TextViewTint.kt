package util

import android.widget.TextView

object TextViewTint {
    /** The text colour of the label. */
    @JvmStatic
    fun tint(textView: TextView, color: Int) = textView.setTextColor(color)
}
