@file:JvmName("ViewText")

package util

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** Shows the string resource as the view's text. */
fun TextView.applyText(@StringRes resId: Int) = setText(resId)

/** Shows the drawable resource as the view's image. */
fun ImageView.setIconResource(@DrawableRes resId: Int) = setImageResource(resId)
