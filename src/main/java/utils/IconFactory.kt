package utils

import android.graphics.Bitmap

/**
 * A notification's large icon from a bitmap. NotificationCompat (androidx core 1.5) takes large
 * icons as bitmaps, so the icon is the bitmap itself.
 */
object IconFactory {

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap): Bitmap = bitmap
}
