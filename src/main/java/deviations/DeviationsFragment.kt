/*
 * Shows the current crisis entries from `CrisisBanner.crises` as a list and scrolls to a starting
 * position. `newInstance` puts that position into the fragment arguments, `onCreate` reads it back
 * and builds the adapter, and `onViewCreated` applies it once the list view exists. This order
 * matters: the index has to be read before the view is created, or the selection falls back to 0.
 */
package deviations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ListFragment
import app.ui.situations.CrisisBanner
import deviation.DeviationListAdapter
import no.calvadex.ostfoldkollektivtrafikk.R

internal class DeviationsFragment : ListFragment() {

    /**
     * Position of the list item to scroll to, taken from the arguments. It stays 0 when the
     * fragment was created without arguments.
     */
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = arguments
        if (extras != null)
            // `getInt` returns 0 when the key is missing, so a bundle without `INDEX` also selects
            // the first row.
            index = extras.getInt(INDEX)

        activity?.setTitle(R.string.crisis_banner_title)

        // The adapter is only built while the fragment is attached to an activity. If `activity`
        // is null, `listAdapter` is never assigned here.
        activity?.let { activity ->
            val adapter = DeviationListAdapter(activity)
            val catastrophes = CrisisBanner.crises
            // When `crises` is null, the adapter is still installed, just empty, so the list shows
            // no rows.
            if (catastrophes != null) {
                adapter.addAll(catastrophes)
                adapter.notifyDataSetChanged()
            }

            listAdapter = adapter
        }

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_deviations, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // `listView` only exists after the view is created, which is why the selection waits until
        // now instead of happening in `onCreate`.
        listView.setSelection(index)
    }


    companion object {

        private const val INDEX = "index"

        fun newInstance(index: Int): DeviationsFragment {
            val fragment = DeviationsFragment()
            val args = Bundle()
            args.putInt(INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}
