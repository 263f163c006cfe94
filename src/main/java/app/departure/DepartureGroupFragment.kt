package app.departure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.departures.DepartureViewModel
import app.departures2.DepartureAdapter
import app.di.ViewIds
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.DepartureGroupBundle
import no.calvadex.reise.model.Failure
import no.calvadex.reise.model.Resource
import no.calvadex.reise.model.Success
import no.calvadex.reise.util.recyclerviewutils.PathwayLayoutManager
import pathway.Pathway

class DepartureGroupFragment : Fragment() {

    lateinit var departureGroup: DepartureGroupBundle

    /**
     * Reads the departure group from the arguments and sets up the list
     * and the observers that fill it.
     *
     * @param savedInstanceState A Bundle containing previously saved state, if available.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Retrieve the DepartureGroupBundle passed to the fragment via arguments.
        departureGroup =
            arguments?.getParcelable("DEPARTURE_GROUP")
                ?: throw IllegalStateException("DepartureGroupBundle needed")

        val activity = getActivity()
        // With no activity, the list and observers are never set up, and the progress bar is never
        // hidden.
        if (activity != null) {
            // Initialize the adapter for displaying departure data.
            val adapter = DepartureAdapter(
                activity,
                departureGroup
            )

            // Set up the RecyclerView with the adapter and layout manager.
            view!!.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
                this.adapter = adapter // Set the adapter to the RecyclerView
                itemAnimator = null // Disable default animations

                layoutManager = PathwayLayoutManager(requireContext())
            }

            val viewModel =
                ViewModelProviders.of(activity).get(DepartureViewModel::class.java)

            // Each handler acts only on one result type and ignores the rest.
            viewModel.departureListLiveData.observe(viewLifecycleOwner)
            { result ->
                handleDeparturesResult(
                    adapter,
                    this@DepartureGroupFragment,
                    result
                )
            }
            viewModel.errorLiveData.observe(viewLifecycleOwner) {
                    failure ->
                handleFailureResult(
                    adapter,
                    this@DepartureGroupFragment,
                    failure
                )
            }
        }
    }

    /**
     * Called to create and return the fragment's view hierarchy.
     *
     * @param inflater The LayoutInflater to inflate the fragment's view.
     * @param container The parent view that the fragment's UI attaches to.
     * @param savedInstanceState If non-null, the saved state of the fragment.
     * @return The View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the view hierarchy from the layout XML file.
        return inflater.inflate(
            R.layout.fragment_recyclerview,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing unless the list uses PathwayLayoutManager. The item is placed at offset 0.
     */
    private fun scrollToItem(position: Int) {
        // Get the RecyclerView's layout manager
        val layoutManager = view!!.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager

        if (layoutManager is PathwayLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun handleDeparturesResult(
        adapter: DepartureAdapter,
        fragment: DepartureGroupFragment,
        result: Resource<*>?
    ) {
        // A null result or any other Resource type leaves the list and progress bar unchanged.
        when (result) {
            is Success<*> -> {
                // Items are set before scrolling, so the base departure position refers to the new
                // list.
                adapter.setItems((result.data as Pathway).list)
                // scroll to the position of the base departure

                fragment.scrollToItem((result.data as Pathway).positionOfBaseDeparture)

                fragment.view!!.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                    View.GONE
            }

            is Failure<*> -> {
                // A failed departure result still carries a Pathway. Its items are shown, but no
                // scroll happens.
                fragment.view!!.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                    View.GONE
                adapter.setItems((result.data as Pathway).list)
            }

            else -> {}
        }
    }

    private fun handleFailureResult(
        adapter: DepartureAdapter,
        fragment: DepartureGroupFragment,
        result: Resource<*>?
    ) {
        when (result) {
            is Failure<*> -> {
                // On the error channel, a Failure's data is a list of items, not a Pathway.
                adapter.setItems(result.data as List<Any>)

                fragment.view!!.findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                    View.GONE
            }

            else -> {}
        }
    }

    companion object Factory {
        /**
         * Factory method to create a new instance of the fragment with the provided departure group.
         *
         * @param departureGroup The departure group data to display in the fragment.
         * @return An instance of DepartureGroupFragment with the provided arguments.
         */
        fun newInstance(departureGroup: DepartureGroupBundle): DepartureGroupFragment {
            // The group goes into the arguments rather than the constructor, and R0 reads it back
            // under the same key.
            val departureGroupFragment = DepartureGroupFragment()
            val args = Bundle().apply {
                putParcelable("DEPARTURE_GROUP", departureGroup)
            }
            departureGroupFragment.arguments = args
            return departureGroupFragment
        }
    }
}
