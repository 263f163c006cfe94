/*
 * Shows a list of situations passed in through fragment arguments, selects a starting row and
 * hides the error view once the list is filled. create packs the index and situations into a
 * Bundle, and onCreate reads them back under the same keys. onViewCreated attaches the adapter and
 * calls showSituations, which looks up the error view through a per-id cache that onDestroyView
 * empties.
 */
package app.deviations

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ListFragment as l0_2
import app.di.ViewIds
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.error.ErrorView
import situations.SituationAdapter

class DeviationsFragment : l0_2() {
    /**
     * Row to select after filling; Bundle.getInt yields 0 when the "index" key is absent.
     */
    private var selectedIndex = 0
    private var situations: List<Parcelable>? = null

    /**
     * Lazy because requireContext throws before the fragment is attached; the first use is in
     * onViewCreated.
     */
    private val adapter by lazy { SituationAdapter(requireContext()) }

    /**
     * Holds views by id for the current view hierarchy only, so that repeated lookups skip
     * findViewById.
     */
    var viewCache: MutableMap<Int, View?> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            // A missing view or id returns null without storing an entry, so a later call searches
            // again.
            view = getView()?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = view
        }
        return view
    }

    fun showSituations(situations: List<Parcelable>) {
        // Clearing first makes each call replace the rows rather than append to them.
        adapter.clear()
        adapter.addAll(situations)
        adapter.notifyDataSetChanged()

        // listView comes from the ListFragment base and exists only once the view has been
        // created.
        listView.setSelection(selectedIndex)

        (findCachedView(ViewIds.errorView) as ErrorView).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedIndex = it.getInt("index")
            val parcelableSituations = it.getParcelableArrayList<Parcelable>("situations")
            situations = parcelableSituations?.toList()
        }
        activity?.setTitle(R.string.title_activity_deviations)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_deviations, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the cache would hand back views from the destroyed hierarchy after the
        // view is recreated.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listAdapter = adapter

        situations?.let {
            showSituations(it)
        }
    }

    companion object Factory {
        fun create(index: Int, situations: List<Parcelable>) = DeviationsFragment().apply {
            val args = Bundle()
            args.putInt("index", index)
            // The list is copied into an ArrayList because putParcelableArrayList takes that type;
            // the keys must match those read in onCreate.
            args.putParcelableArrayList("situations", ArrayList(situations))
            arguments = args
        }
    }
}
