/*
 * Shows a departures list in a RecyclerView arranged by PathwayLayoutManager, driven by the
 * capacity-error state of a view model shared with the host activity. After the activity is
 * created, the list gets its adapter and layout, may get a scroll listener, and begins observing
 * the state. Every state emitted goes to applyState, which hides the progress bar and puts the
 * state's items into the adapter. For a success, the first visible position taken before the
 * update is passed to setPendingScroll after it, so refreshing does not lose the user's place.
 */
package app.departures3

import adapters.DeparturesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.format.Logger
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.util.recyclerviewutils.PathwayLayoutManager
import app.mapprefs.MapPreferences
import states.DepartureState
import states.ErrorState
import states.SuccessState
import departure.ui.DeparturesViewModel
import app.di.ViewIds

class DeparturesTabThreeFragment : Fragment() {

    companion object {
        /**
         * Creates the fragment with no arguments; content comes only from the view model.
         */
        fun create(): DeparturesTabThreeFragment {
            return DeparturesTabThreeFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.log("DeparturesTabThreeFragment", "DeparturesTabThreeFragment onActivityCreated")
        // Does nothing without an attached activity; within the block this is that activity.
        activity?.apply {
            val adapter = DeparturesAdapter(this)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
                PathwayLayoutManager(this)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            // Item animations are turned off so full item swaps show at once.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null

            // Tied to the activity, so every tab in it shares this view model and its states.
            val viewModel = ViewModelProviders.of(this).get(DeparturesViewModel::class.java)
            // Read only here, during view setup; later preference changes do not attach or detach
            // the listener.
            if (MapPreferences.getShowQuayTip(this)) {
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                    .addOnScrollListener(ScrollListener(viewModel))
            }
            // Using the view lifecycle owner ends observation when the view goes away and avoids
            // stacked observers after recreation.
            viewModel.getCapacityErrorState().observe(viewLifecycleOwner, Observer {
                applyState(adapter, it)
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recyclerview_departures, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null state or an unmatched subtype changes nothing, so the progress bar remains visible.
     */
    private fun applyState(adapter: DeparturesAdapter, state: DepartureState?) {
        when (state) {
            is SuccessState -> {
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE

                // Keep the list position across the item update
                val firstVisibleItemPosition =
                    (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager as? PathwayLayoutManager)?.findFirstVisibleItemPosition()
                        ?: 0
                // The visible position is taken first, because after this call the adapter holds
                // the new items; if the layout manager is not a PathwayLayoutManager, 0 is used
                // and no scroll is restored.
                adapter.setItems(state.items)
                (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager as? PathwayLayoutManager)?.setPendingScroll(
                    firstVisibleItemPosition,
                    0
                )
            }
            is ErrorState -> {
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                // The error state's items are displayed, but the prior scroll position is not
                // carried over.
                adapter.setItems(state.items)
            }
        }
    }

    /**
     * Not an inner class, so it references the view model only, never the fragment.
     */
    class ScrollListener(val viewModel: DeparturesViewModel) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolling, dy above 0, counts; the call repeats for each such callback
            // within a gesture.
            if (dy > 0) {
                viewModel.showSortingDialog()
            }
        }
    }

}
