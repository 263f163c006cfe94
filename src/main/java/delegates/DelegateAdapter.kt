package delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A delegate for one kind of row of a list. Kotlin subclasses override the list forms
 * (isForViewType over a List, onCreateViewHolder, bind); Java subclasses, which extend it raw,
 * override the item-list forms (isForViewType/onBindViewHolder over an Object, createViewHolder).
 */
abstract class DelegateAdapter : AdapterDelegate<Any>() {

    open fun isForViewType(items: List<*>, position: Int): Boolean = false

    open fun bind(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {}

    protected open fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("${javaClass.simpleName} creates no view holder")

    public override fun isForViewType(items: Any, position: Int): Boolean = isForViewType(items as List<*>, position)

    public override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) =
        bind(items as List<*>, position, holder, payloads)

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)
}
