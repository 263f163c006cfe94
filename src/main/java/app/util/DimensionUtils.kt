package app.util

import android.content.Context
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

/**
 * Sizes in whole pixels: a dimension resource, or a number of dp at the screen's density.
 */
object DimensionUtils {

    @JvmStatic
    fun getDimension(context: Context, @DimenRes resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
