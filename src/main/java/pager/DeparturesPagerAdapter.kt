package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.departures3.DeparturesFragment
import app.departures3.DeparturesTabFourFragment
import app.departures3.DeparturesTabOneFragment
import app.departures3.DeparturesTabThreeFragment

/**
 * The departures screen's pages, one per transport mode tab, at most four: each page shows the
 * rows the view model publishes for its tab. A state adapter: the screen sets a new adapter once
 * the modes arrive, and restored pages come back inside the pager when the screen turns.
 */
class DeparturesPagerAdapter(fragmentManager: FragmentManager, private val tabCount: Int) :
    FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = minOf(tabCount, 4)

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> DeparturesTabOneFragment.create()
        1 -> DeparturesFragment.create()
        2 -> DeparturesTabThreeFragment.create()
        else -> DeparturesTabFourFragment.create()
    }
}
