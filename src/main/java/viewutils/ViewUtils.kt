package viewutils

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

/** Dimensions in pixels. */
object DimensionUtils {
    fun getDimenPx(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)
}

object ViewMargins {
    /** The same margin on all four sides. */
    fun setMargins(params: ViewGroup.MarginLayoutParams, px: Int) = params.setMargins(px, px, px, px)
}

object TextViewTint {
    /** Shows the drawable resource in the image view. */
    fun applyIcon(imageView: ImageView, resId: Int) = imageView.setImageResource(resId)
}
