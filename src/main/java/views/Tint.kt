package views

import android.widget.TextView

/** Draws the text in the colour, as a puck's text colour goes with its background. */
fun TextView.setTint(color: Int) = setTextColor(color)
