/*
 * Holds a requested scroll position and offset until the next layout that has items, applies it
 * once and then clears it. Restoring saved state discards any pending request, so the restored
 * position is kept.
 */
package no.calvadex.reise.util.recyclerviewutils

import android.content.Context
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PathwayLayoutManager(context: Context) : LinearLayoutManager(context) {

	private var pendingPosition: Int = RecyclerView.NO_POSITION
	private var pendingOffset: Int = -1

	fun setPendingScroll(position: Int, offset: Int) {
		pendingPosition = position
		pendingOffset = offset
	}

	override fun onLayoutChildren(
		recycler: RecyclerView.Recycler?,
		state: RecyclerView.State?
	) {
		// A request made before any items exist stays pending until a layout pass reports a
		// nonzero item count.
		if (pendingPosition != RecyclerView.NO_POSITION &&
			state != null && state.itemCount > 0) {
			scrollToPositionWithOffset(pendingPosition, pendingOffset)
			pendingPosition = RecyclerView.NO_POSITION
			pendingOffset = -1
		}
		super.onLayoutChildren(recycler, state)
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		pendingPosition = RecyclerView.NO_POSITION
		pendingOffset = -1
		super.onRestoreInstanceState(state)
	}
}
