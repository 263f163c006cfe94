/*
 * Shows a two-tab strip as a list row, with one tab for nearby stops and one for favorite
 * departures. Selecting a tab passes its zero-based position to the constructor callback. Binding
 * selects the tab that the TabsItem names, so a bind that changes the selection also fires that
 * callback.
 */
package stops.adapter.tabs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.getColor
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import styling.TabLayoutStyler
import tabs.TabsItem

class TabsAdapterDelegate(private val onItemSelectedCallback: (Any?) -> Unit) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is TabsItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewGroup = AnkoContext.create(parent.context, parent)
        val view = viewGroup.tabLayout {

            val params = RecyclerView.LayoutParams(matchParent, wrapContent)
            // The margin is applied on every side and set on list layout params, since the tab
            // layout is the row's root view.
            params.margin = dimen(R.dimen.card_view_margin)
            layoutParams = params

            addTab(newTab().setText(R.string.nearby_stops_header))
            addTab(newTab().setText(R.string.favorite_departures))

            setSelectedTabIndicatorColor(getColor(R.color.ruter_link_blue))

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The position is 0 for nearby stops and 1 for favorite departures, following
                    // the order of addTab above.
                    onItemSelectedCallback.invoke(tab.position)
                }
            })

            val styler = TabLayoutStyler(this)
            styler.setTopEnabled(true)
            styler.setBottomEnabled(true)
            styler.setBackgroundColor(getColor(R.color.white_background))
        }

        return TabsViewHolder(view)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as TabsViewHolder
        viewHolder.selectTab(items[position] as TabsItem)
    }

    private class TabsViewHolder(private val tabLayout: TabLayout) : RecyclerView.ViewHolder(tabLayout) {

        fun selectTab(item: TabsItem) {
            // getTabAt returns null outside the two tabs, so a bad index is skipped. Selecting the
            // tab that is already selected goes to the empty onTabReselected, so the callback
            // fires only on a real change.
            tabLayout.getTabAt(item.selectedItemPosition)?.select()
        }
    }
}
