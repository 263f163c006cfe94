/*
 * Shows one switch that mirrors the capacity setting kept by SolverCache. When the view is
 * created, the switch is set from the stored value, and each click writes the switch's new state
 * back.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.fragment.app.Fragment
import app.di.ViewIds
import no.calvadex.ostfoldkollektivtrafikk.R

/**
 * A simple [Fragment] subclass.
 * Use the [CapacityPreferencesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CapacityPreferencesFragment : Fragment() {
    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        fun newInstance(): CapacityPreferencesFragment {
            return CapacityPreferencesFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.capacity_preferences, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored value is applied before the click listener is attached, and setChecked is not
        // a click, so loading the initial state never writes it back.
        requireView().findViewById<Switch>(ViewIds.capacity_switch).setChecked(SolverCache.getCapacityEnabled(view.getContext()))
        // The switch has already toggled when a click listener runs, so isChecked reads the new
        // state.
        requireView().findViewById<Switch>(ViewIds.capacity_switch).setOnClickListener { v: View ->
            SolverCache.setCapacityEnabled(view.getContext(), requireView().findViewById<Switch>(ViewIds.capacity_switch).isChecked())
        }
    }

}
