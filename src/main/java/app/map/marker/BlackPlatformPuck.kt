/*
 * Shows a platform code in a map puck inflated from the black puck layout. The outer view only
 * hosts one inner view, built in the constructor, and setPlatform passes the code and selection
 * flag straight through to it.
 */
package app.map.marker

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import kotlinx.android.synthetic.main.map_puck_black.view.*
import no.calvadex.ostfoldkollektivtrafikk.R

class BlackPlatformPuck @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val puck = BlackPlatformPuckInner(context)

    init {
        addView(puck)
    }

    fun setPlatform(platformCode: String, isSelected: Boolean) {
        puck.bindPlatform(platformCode, isSelected)
    }

    private class BlackPlatformPuckInner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : RelativeLayout(context, attrs, defStyleAttr) {
        init {
            inflate(context, R.layout.map_puck_black, this)
        }

        fun bindPlatform(platformText: String, isSelected: Boolean) {
            // The selection flag is set on the text view itself before its text, and the code
            // string is shown exactly as given.
            platform_text.isSelected = isSelected
            platform_text.text = platformText
        }
    }
}
