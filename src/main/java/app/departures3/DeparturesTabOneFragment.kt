/*
 * Shows the departures list in a RecyclerView laid out by PathwayLayoutManager and fed by the
 * departure state of a view model shared with the host activity. Setup runs once the activity is
 * created: adapter, optional scroll listener, layout manager, then an observer on the state. Each
 * emitted state reaches applyState, which hides the progress bar and swaps the adapter's items. On
 * success the first visible position is saved before the swap and handed back through
 * setPendingScroll afterwards, keeping the user's place.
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

class DeparturesTabOneFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments; the list content arrives only through the shared view model.
         */
        fun create(): DeparturesTabOneFragment {
            return DeparturesTabOneFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.log("DeparturesTabOneFragment", "DeparturesTabOneFragment onActivityCreated")

        // Skipped if the fragment has no activity; this inside refers to the activity.
        activity?.apply {
            val adapter = DeparturesAdapter(this)

            // Lookup by activity returns the same instance the sibling tabs use, so they share its
            // state.
            val viewModel = ViewModelProviders.of(this).get(DeparturesViewModel::class.java)
            // Checked once per view setup; the listener exists only if the preference was true at
            // this moment.
            if (MapPreferences.getShowQuayTip(this)) {
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                    .addOnScrollListener(ScrollListener(viewModel))
            }

            // The listener above was added before the layout manager; that order is harmless
            // because scroll callbacks come only once items are laid out.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
                PathwayLayoutManager(this)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            // Disabling animations keeps each item replacement from animating.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null

            // Observed with the view's lifecycle owner, so updates stop when the view is
            // destroyed.
            viewModel.getDepartureState().observe(viewLifecycleOwner, Observer {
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
     * States other than success or error, including null, are ignored.
     */
    private fun applyState(adapter: DeparturesAdapter, state: DepartureState?) {
        when (state) {
            is SuccessState -> {
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE

                // Keep the list position across the item update
                val firstVisibleItemPosition =
                    (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager as? PathwayLayoutManager)?.findFirstVisibleItemPosition()
                        ?: 0
                // Must come after reading the position, since the read reflects the list before
                // the new items; 0 is the fallback only when the layout manager is not a
                // PathwayLayoutManager.
                adapter.setItems(state.items)
                (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager as? PathwayLayoutManager)?.setPendingScroll(
                    firstVisibleItemPosition,
                    0
                )
            }
            is ErrorState -> {
                // On error the items are still shown, with no attempt to restore the scroll
                // position.
                requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                adapter.setItems(state.items)
            }
        }
    }

    /**
     * A nested class, so it keeps only the view model, not the fragment.
     */
    class ScrollListener(val viewModel: DeparturesViewModel) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // dy above 0 is downward scrolling; each matching callback calls showSortingDialog
            // again, so a single fling may call it repeatedly.
            if (dy > 0) {
                viewModel.showSortingDialog()
            }
        }
    }

}
