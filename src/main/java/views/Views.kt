package views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textAppearance

/**
 * Building blocks for rows that Java code builds in code: a container to build the row in, a
 * horizontal item layout and text views, and small style, margin and dimension helpers.
 */
class ContainerView private constructor(private val anko: AnkoContext<ViewGroup>) : ViewManager by anko {

    val context: Context get() = anko.ctx

    object Factory {
        @JvmStatic
        fun create(context: Context, parent: ViewGroup, setContentView: Boolean = false) =
            ContainerView(AnkoContext.create(context, parent, setContentView))

        /** The Java form of [create] with setContentView left out (bit 4 of mask). */
        @JvmStatic
        fun `create$default`(factory: Factory, context: Context, parent: ViewGroup, setContentView: Boolean, mask: Int, marker: Any?) =
            create(context, parent, if (mask and 4 != 0) false else setContentView)
    }

    companion object {
        @JvmField
        val factory = Factory
    }
}

/** A horizontal row layout. */
class ItemLayout(context: Context) : LinearLayout(context)

object LinearLayoutFactory {
    fun factory(): (Context) -> ItemLayout = { ItemLayout(it) }
}

object TextViewFactory {
    fun factory(): (Context) -> TextView = { TextView(it) }
}

object TextStyles {
    @JvmStatic
    fun applyTextStyle(textView: TextView, styleRes: Int) {
        textView.textAppearance = styleRes
    }

    @JvmStatic
    fun setDrawablePadding(textView: TextView, px: Int) {
        textView.compoundDrawablePadding = px
    }

    /** The same margin on all four sides, once the view has margin layout params. */
    @JvmStatic
    fun setLayoutMargin(view: View, px: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(px, px, px, px)
        view.layoutParams = params
    }
}

object TextViewTint {
    /** A text view's text colour, or another view's background colour. */
    @JvmStatic
    fun tint(view: View, color: Int) {
        if (view is TextView) view.setTextColor(color) else view.setBackgroundColor(color)
    }

    @JvmStatic
    fun applyBackground(view: View, drawableRes: Int) = view.setBackgroundResource(drawableRes)
}

object DimensionUtils {
    @JvmStatic
    fun getDimen(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}

object ViewMargins {
    @JvmStatic
    fun matchParent(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    @JvmStatic
    fun wrapContent(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
