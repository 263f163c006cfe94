/*
 * Applies list updates to a delegated RecyclerView adapter by running DiffUtil on a background
 * thread and dispatching the result on the UI thread. setMarkers queues each new list, and only
 * one diff runs at a time. When a diff commits, the newest queued list becomes the next target and
 * older queued lists are dropped. Subclasses supply the diff callback and may override applyItems.
 */
package concurrency

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.ArrayDeque

/**
 * Trivial Asynchronous [ListDelegationAdapter].
 */
abstract class LatestConcurrencyListDelegationAdapter<T : List<Any?>> : ListDelegationAdapter<T>() {

    private val tag = "LatestConcurrencyListDA"

    protected var recyclerView: RecyclerView? = null
        private set

    abstract fun getDiffCallback(oldItems: T, newItems: T): DiffUtil.Callback

    /**
     * This is used as a stack: push and pop both act on the head, so pop returns the most recently
     * pushed list.
     */
    private val pendingLists = ArrayDeque<T>()

    open fun setMarkers(newItems: T) {
        val initializeImpl = StringBuilder().append("Updating ").append(newItems.size).append(" newItems: ")
        val mP_MAP = ArrayList<String?>(newItems.size)
        for (item in newItems)
            mP_MAP += item?.javaClass?.simpleName
        initializeImpl.append(mP_MAP)
        (StringBuilder()).append("In queue: ").append(pendingLists)
        // For example, lists A, B and C arrive while A is diffing, leaving the stack as C, B, A.
        // Committing A removes A, pops C and clears B, so B is never shown.
        pendingLists.push(newItems)
        // A diff is already running; the newest pending list is picked up when it is committed
        if (pendingLists.size > 1) {
            return
        }
        calculateDiffAsync(newItems)
    }

    private fun calculateDiffAsync(newItems: T) {
        @Suppress("UNCHECKED_CAST")
        val oldItems = (items ?: emptyList<Any?>()).toMutableList() as T
        doAsync {
            val diffResult = DiffUtil.calculateDiff(getDiffCallback(oldItems, newItems))
            uiThread { commitDiff(newItems, diffResult, oldItems) }
        }
    }

    private fun commitDiff(newItems: T, diffResult: DiffUtil.DiffResult, oldItems: T) {
        pendingLists.remove(newItems)
        applyItems(newItems, diffResult, oldItems)
        if (pendingLists.size > 0) {
            val const = pendingLists.pop()
            pendingLists.clear()
            calculateDiffAsync(const)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Update the [RecyclerView] adapter data with the results of the diff utility.
     */
    protected open fun applyItems(newItems: T, diffResult: DiffUtil.DiffResult, oldItems: T) {
        diffResult.dispatchUpdatesTo(this)
        items = newItems
    }
}
