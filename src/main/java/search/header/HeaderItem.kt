package search.header

import adapter.AdapterItem

/** A section title in a list, drawn by [HeaderAdapterDelegate]. */
open class HeaderItem(val title: String) : AdapterItem<HeaderItem> {
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as HeaderItem).title == title

    override fun hashCode() = title.hashCode()

    override fun toString() = "${javaClass.simpleName}(title=$title)"
}

/** The title of one group of journey results (e.g. a departure time). */
class SearchHeaderItem(title: String) : HeaderItem(title)

typealias SearchHeader = SearchHeaderItem

/** The title above the planner's planned journeys. */
typealias LinearRow = HeaderItem
