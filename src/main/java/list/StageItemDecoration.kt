package list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * Space under the last row of a trip's stages, so the last stop does not sit on the screen's edge.
 */
class StageItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val bottomSpace = context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = bottomSpace
        }
    }
}
