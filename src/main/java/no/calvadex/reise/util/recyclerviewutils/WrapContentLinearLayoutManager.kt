/*
 * Runs the normal linear layout, but catches an IndexOutOfBoundsException thrown during layout and
 * logs it instead of letting it crash; that layout pass is then left unfinished.
 */
package no.calvadex.reise.util.recyclerviewutils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.Logger

class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

	override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {

		try {
			super.onLayoutChildren(recycler, state)
		}
		catch (exception: IndexOutOfBoundsException) { Logger.log("Error", "IndexOutOfBoundsException in RecyclerView happens") }
	}
}
