package app.travels

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Base of LoadMoreAdapter: an adapterdelegates4 AdapterDelegate over the adapter's item list whose
 * three steps are named matchesItem, bindItem and createViewHolder.
 */
abstract class DelegateAdapter : AdapterDelegate<List<*>>() {

    abstract fun matchesItem(items: List<*>, position: Int): Boolean

    abstract fun bindItem(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>)

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun isForViewType(items: List<*>, position: Int): Boolean = matchesItem(items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    override fun onBindViewHolder(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bindItem(items, position, holder, payloads)
}
