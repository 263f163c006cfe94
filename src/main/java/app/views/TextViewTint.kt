package app.views

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Colours of the trip details' rows: text colours, line tints and icons.
 */
object TextViewTint {

    @JvmStatic
    fun setTextColor(textView: TextView, @ColorInt color: Int) = textView.setTextColor(color)

    /** Tints the view's background, such as a line or an indicator, with the colour. */
    @JvmStatic
    fun tintBackground(view: View, @ColorInt color: Int) {
        view.backgroundTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    fun setTint(view: View, @ColorInt color: Int) = tintBackground(view, color)

    @JvmStatic
    fun setImageResource(imageView: ImageView, @DrawableRes resId: Int) = imageView.setImageResource(resId)

    /** Tints the image with the colour resource. */
    @JvmStatic
    fun tintImage(imageView: ImageView, @ColorRes colorRes: Int) {
        imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(imageView.context, colorRes))
    }
}
