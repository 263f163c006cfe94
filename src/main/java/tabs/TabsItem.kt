/*
 * Row model naming the tab position TabsAdapter selects on bind.
 */
package tabs

import search.adapter.ListItem

data class TabsItem(val selectedItemPosition: Int, val forceUpdate: Boolean? = false): ListItem
