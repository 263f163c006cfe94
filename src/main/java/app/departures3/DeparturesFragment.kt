/*
 * Shows the departure list in a RecyclerView fed by a DeparturesViewModel shared with the hosting
 * activity. onCreateView inflates the layout, then onActivityCreated wires the list and an
 * optional scroll trigger and subscribes to the view model's state. Each emitted state passes to
 * updateDepartures, which hides the progress bar and hands the items to the adapter; its view!!
 * lookups need the view to still exist.
 */
package app.departures3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import states.ErrorState as Cached
import states.DepartureState as DepartureListState
import states.SuccessState as Success
import app.format.Logger
import adapters.DeparturesAdapter as ItemListingAdapter
import app.mapprefs.MapPreferences
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.util.recyclerviewutils.PathwayLayoutManager
import departure.ui.DeparturesViewModel

class DeparturesFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_departures_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.log("DeparturesTabTwoFragment", "DeparturesTabTwoFragment onActivityCreated")
        activity?.let {
            val departuresAdapter = ItemListingAdapter(it)

            view!!.findViewById<RecyclerView>(R.id.departure_list).apply {
                layoutManager = PathwayLayoutManager(requireContext())
                adapter = departuresAdapter
                itemAnimator = null
            }

            // The view model is scoped to the activity, not this fragment, so other fragments of
            // the same activity share this instance and its state.
            val viewModel = ViewModelProviders.of(it).get(DeparturesViewModel::class.java)

            // When showQuayTip is true, every scroll callback with downward movement (dy > 0) asks
            // the view model to show the sorting dialog; upward or zero movement does nothing.
            if (MapPreferences.showQuayTip(it)) {
                view!!.findViewById<RecyclerView>(R.id.departure_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (dy > 0) {
                            viewModel.showSortingDialog()
                        }
                    }
                })
            }

            // Observing with viewLifecycleOwner stops delivery once the fragment's view is
            // destroyed, so updateDepartures is not reached without a view.
            viewModel.getErrorState().observe(viewLifecycleOwner, Observer { errorState ->
                updateDepartures(departuresAdapter, errorState)
            })
        }
    }

    /**
     * Only Success and Cached change the screen; any other state, including null, leaves the
     * progress bar and list as they are.
     */
    private fun updateDepartures(adapter: ItemListingAdapter, errorState: DepartureListState?) {
        when (errorState) {
            is Success -> {
                view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                // Keep the scroll position across list updates
                var firstVisibleItemToUse : Int
                view!!.findViewById<RecyclerView>(R.id.departure_list).let { departureList ->
                    firstVisibleItemToUse = (departureList.layoutManager as? PathwayLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                }
                // The position is read before setItems and reapplied after with offset 0, so if
                // row 5 was first and partly scrolled off, row 5 ends up aligned to the top edge;
                // the Cached branch restores no position.
                adapter.setItems(errorState.items)
                (view!!.findViewById<RecyclerView>(R.id.departure_list).layoutManager as? PathwayLayoutManager)?.scrollToPositionWithOffset(firstVisibleItemToUse, 0)
            }
            is Cached -> {
                view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                adapter.setItems(errorState.items)
            }
        }
    }

    companion object {
        fun create() : DeparturesFragment {
            return DeparturesFragment()
        }
    }
}
