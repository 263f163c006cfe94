package hint

import android.widget.TextView

object TextViewTint {
    /** Shows the string resource as the field's hint. */
    fun setHint(textView: TextView, resId: Int) = textView.setHint(resId)
}
