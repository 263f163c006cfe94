/*
 * Shows one departures list in a single vertical column, fed by the capacity state of a view model
 * shared with the host activity. When the activity is created, the RecyclerView gets its adapter
 * and layout, may get a scroll listener, and starts observing the state. Each state then goes
 * through applyState, which hides the progress bar and replaces the adapter's items. On success
 * the first visible position is read before the update and restored after it, so a refresh does
 * not jump the list to the top.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.format.Logger
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.util.recyclerviewutils.PathwayLayoutManager
import app.mapprefs.MapPreferences
import states.DepartureState
import states.ErrorState
import states.SuccessState
import departure.ui.DeparturesViewModel
import app.di.ViewIds

class DeparturesTabFourFragment : Fragment() {

    companion object {
        /**
         * Builds the fragment with no arguments Bundle; all its data comes from the view model.
         */
        fun create(): DeparturesTabFourFragment {
            return DeparturesTabFourFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.log("DeparturesTabFourFragment", "DeparturesTabFourFragment onActivityCreated")
        // Runs only while attached; inside the block this is the activity, used as adapter
        // context, view model scope and preference context.
        activity?.apply {
            val adapter = DeparturesAdapter(this)
            // Span count 1 with orientation 1 (vertical) gives a one-column list.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
                StaggeredGridLayoutManager(1, 1)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            // With no item animator, whole-list replacements in applyState appear at once.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null

            // Scoped to the activity, so the other tabs in the same activity get this same view
            // model instance.
            val viewModel = ViewModelProviders.of(this).get(DeparturesViewModel::class.java)
            // The preference is read once here; changing it later neither adds nor removes the
            // listener for this view.
            if (MapPreferences.getShowQuayTip(this)) {
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                    .addOnScrollListener(ScrollListener(viewModel))
            }
            // Bound to the view lifecycle, so the observer is dropped with the view and not
            // duplicated when the view is recreated.
            viewModel.getCapacityState().observe(viewLifecycleOwner, Observer {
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
     * A null state or any other subtype matches no branch and leaves the list and progress bar as
     * they are.
     */
    private fun applyState(adapter: DeparturesAdapter, state: DepartureState?) {
        when (state) {
            is SuccessState -> {
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE

                // Keep the list position across the item update
                val firstVisibleItemPosition =
                    (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager as? StaggeredGridLayoutManager)?.findFirstVisibleItemPositions(null)?.firstOrNull()
                        ?: 0
                // The position was read before this call, while the old items were still laid out;
                // with one span, the first array entry is the only one, and 0 is used only if the
                // cast or array yields nothing.
                adapter.setItems(state.items)
                (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager as? StaggeredGridLayoutManager)?.scrollToPositionWithOffset(
                    firstVisibleItemPosition,
                    0
                )
            }
            is ErrorState -> {
                // Error states still show their items, but the scroll position is not kept.
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                adapter.setItems(state.items)
            }
        }
    }

    /**
     * Nested rather than inner, so it holds the view model but no fragment reference.
     */
    class ScrollListener(val viewModel: DeparturesViewModel) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Positive dy means the user scrolls further down the list; the dialog is requested on
            // every such callback, so one gesture can request it many times.
            if (dy > 0) {
                viewModel.showSortingDialog()
            }
        }
    }

}
