package dimension

import android.content.Context

/** A dimension resource in whole pixels. */
fun Context.getDimension(resId: Int): Int = resources.getDimensionPixelSize(resId)
