package concurrency

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/** Draws the theme's list divider under every row but the last. */
open class ListDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        try {
            getDrawable(0)
        } finally {
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}

/** The same divider between the stops of a list. */
class ListItemDecoration(context: Context) : ListDecoration(context)
