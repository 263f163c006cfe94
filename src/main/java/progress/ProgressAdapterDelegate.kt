/*
 * Claims the LoadingItem rows of a list and draws each one as a plain ProgressBar in its own
 * holder; no item data is ever bound to it.
 */
package progress

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.loading.LoadingItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/** A spinner for a [LoadingItem] row. */
class ProgressAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is LoadingItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val progressBar = ProgressBar(parent.context).apply {
            // The spinner spans the row's width and takes only the height it needs.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(progressBar) {}
    }

    /**
     * Left empty because a spinner carries no per-item state, so any holder fits any LoadingItem.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}
}
