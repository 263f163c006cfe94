/*
 * Shows a row of four transit icons: the outer LinearLayout creates and holds one private
 * IconsView, and its setIcons forwards four drawable resource ids to it. IconsView inflates the
 * icons_view layout into itself, then puts each id on one ImageView, in order. Any slot the caller
 * leaves out receives 0. An optional RouteMarkerDrawable is painted beneath the children, and its
 * bounds follow the view's size on every size change.
 */
package app.format

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import authority.badge.RouteMarkerDrawable
import kotlinx.android.synthetic.main.icons_view.view.*
import no.calvadex.ostfoldkollektivtrafikk.R

class TransitIconsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconsView: IconsView

    init {
        iconsView = IconsView(context)
        addView(iconsView)
    }

    fun setIcons(
        firstIcon: Int,
        secondIcon: Int = 0,
        thirdIcon: Int = 0,
        fourthIcon: Int = 0
    ) {
        iconsView.setIcons(firstIcon, secondIcon, thirdIcon, fourthIcon)
    }

    private class IconsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {
        private var backgroundDrawable: RouteMarkerDrawable? = null

        init {
            inflate(context, R.layout.icons_view, this)
            // A ViewGroup skips onDraw by default, so this call is needed for the background
            // drawable to be painted at all.
            setWillNotDraw(false)

            // Preview in Android Studio
            if (isInEditMode) {
                // This runs after the inflate call because the icon views it sets only exist once
                // the layout has been inflated into this view.
                setIcons(
                    R.drawable.ic_place_metro_white,
                    R.drawable.ic_place_tram_white,
                    R.drawable.ic_place_bus_white,
                    R.drawable.ic_place_metro_white
                )
            }
        }

        private fun ImageView.setIcon(@DrawableRes iconResource: Int) {
            this.setImageResource(iconResource)
        }

        fun setIcons(
            firstIcon: Int,
            secondIcon: Int,
            thirdIcon: Int,
            fourthIcon: Int
        ) {
            first_icon.setIcon(firstIcon)
            second_icon.setIcon(secondIcon)
            third_icon.setIcon(thirdIcon)
            fourth_icon.setIcon(fourthIcon)
        }

        override fun onDraw(canvas: Canvas) {
            // The background is drawn before super so the icons end up on top of it.
            backgroundDrawable?.draw(canvas)
            super.onDraw(canvas)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            backgroundDrawable?.setBounds(0, 0, w, h)
        }
    }
}
