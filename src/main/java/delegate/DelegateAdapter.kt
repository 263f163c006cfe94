package delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * The list delegate of adapterdelegates4, under the name the quay header uses.
 */
typealias DelegateAdapter<T> = AdapterDelegate<T>
