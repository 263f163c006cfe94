package concurrency

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * A [LatestConcurrencyListDelegationAdapter] over a list of items of type I, whose subclasses
 * register their row delegates in [delegates] and say how two lists differ in
 * [createDiffCallback].
 */
abstract class LatestConcurrencyListAdapter<I> : LatestConcurrencyListDelegationAdapter<List<I>>() {

    /** The delegates of this adapter; each one's index (or the given number) is its view type. */
    val delegates = Delegates(delegatesManager)

    /** The items shown; empty before the first list is set. */
    override fun getItems(): List<I> = super.getItems() ?: emptyList()

    /** The same, for Kotlin callers. */
    var items: List<I>
        @JvmName("getItemList") get() = getItems()
        @JvmName("setItemList") set(value) = setItems(value)

    abstract fun createDiffCallback(oldItems: List<I>, newItems: List<I>): DiffUtil.Callback

    override fun getDiffCallback(oldItems: List<I>, newItems: List<I>): DiffUtil.Callback =
        createDiffCallback(oldItems, newItems)

    /** Registers delegates whatever item type they were declared for: they pick their rows by class. */
    @Suppress("UNCHECKED_CAST")
    class Delegates(private val manager: AdapterDelegatesManager<*>) {
        private val delegates get() = manager as AdapterDelegatesManager<Any?>

        fun addDelegate(delegate: AdapterDelegate<*>) {
            delegates.addDelegate(delegate as AdapterDelegate<Any?>)
        }

        fun addDelegate(viewType: Int, delegate: AdapterDelegate<*>) {
            delegates.addDelegate(viewType, delegate as AdapterDelegate<Any?>)
        }

        fun addDelegateAt(viewType: Int, delegate: AdapterDelegate<*>) = addDelegate(viewType, delegate)
    }
}
