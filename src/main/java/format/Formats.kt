package format

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.format.DateFormatsKt
import app.format.ExtensionsKt
import org.joda.time.DateTime

/** The forms in which callers import the helpers of app.format (Java facades there). */
fun Context.accentColorDrawable(): ColorDrawable = ExtensionsKt.accentColorDrawable(this)

fun Context.backgroundColorDrawable(): ColorDrawable = ExtensionsKt.backgroundColorDrawable(this)

fun DateTime.formatTimeOfDay(context: Context): String = DateFormatsKt.formatTimeOfDay(this, context)

fun View.getColor(resId: Int): Int = ContextCompat.getColor(context, resId)
