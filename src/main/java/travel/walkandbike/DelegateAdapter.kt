package travel.walkandbike

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Base of WalkAndBikeAdapter: an adapterdelegates4 AdapterDelegate whose item is the adapter's
 * whole item list, with its three steps named isForItem, bindItem and createViewHolder.
 */
abstract class DelegateAdapter : AdapterDelegate<Any>() {

    abstract fun isForItem(item: Any, position: Int): Boolean

    abstract fun bindItem(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun isForViewType(items: Any, position: Int): Boolean = isForItem(items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) =
        bindItem(items, position, holder, payloads)
}
