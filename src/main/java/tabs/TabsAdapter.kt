/*
 * Builds one TabLayout row in code with Anko and forwards the user's tab choices as positions. The
 * tabs are fixed when the holder is created, based on showRecentTravels. On bind the holder only
 * selects the tab stored in the TabsItem, so the list data decides which tab is highlighted after
 * rebinding.
 */
package tabs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import delegates.DelegateAdapter
import helpers.TabLayoutHelper
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import ui.getColor

/**
 * Renders a TabsItem row as a TabLayout; selecting a tab reports its position to
 * onItemSelectedCallback.
 */
class TabsAdapter(private val onItemSelectedCallback: (Int) -> Unit, private val showRecentTravels: Boolean): DelegateAdapter() {

	override fun isForViewType(items: List<*>, position: Int): Boolean {
		return isTabsItem(items, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

		val componentTabView = AnkoContext.create(parent.context, parent).tabLayout {
			val params = RecyclerView.LayoutParams(matchParent, wrapContent)
			params.margin = dimen(R.dimen.card_view_margin)
			layoutParams = params

			// With showRecentTravels there are two tabs, positions 0 and 1, and a visible
			// indicator; otherwise only tab 0 exists and the indicator takes the white background
			// colour.
			if (showRecentTravels) {
				addTab(newTab().setText(R.string.recent_header))
				addTab(newTab().setText(R.string.recent_travels_header))
				setSelectedTabIndicatorColor(getColor(R.color.ruter_link_blue))
			} else {
				addTab(newTab().setText(R.string.recent_header))
				setSelectedTabIndicatorColor(getColor(R.color.white_background))
			}

			// Only onTabSelected reports; tapping the current tab again fires onTabReselected,
			// which does nothing.
			addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
				override fun onTabSelected(tab: TabLayout.Tab) {
					onItemSelectedCallback(tab.position)
				}

				override fun onTabUnselected(tab: TabLayout.Tab) {
				}

				override fun onTabReselected(tab: TabLayout.Tab) {
				}
			})

			// Set up once per created view, with dark icons and the white background colour.
			val githubLayoutHelper = TabLayoutHelper(this)
			githubLayoutHelper.setUseDarkIcons(useDarkIcons = true)
			githubLayoutHelper.setEnabled(true)
			githubLayoutHelper.setColor(color = getColor(R.color.white_background))
		}

		return TabsViewHolder(componentTabView)
	}

	override fun bind(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
		bindTabsItem(items, position, holder, payloads)
	}

	private fun isTabsItem(items: List<*>, position: Int) = items[position] is TabsItem

	private fun bindTabsItem(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<*>) {
		val item = items[position] as TabsItem
		(holder as TabsViewHolder).selectTab(item)
	}

	private inner class TabsViewHolder(private val tabLayout: TabLayout) : RecyclerView.ViewHolder(tabLayout) {
		fun selectTab(item: TabsItem) {
			// getTabAt returns null for a position past the last tab, such as position 1 when only
			// one tab was added, so nothing is selected then.
			tabLayout.getTabAt(item.selectedItemPosition)?.select()
		}
	}
}
