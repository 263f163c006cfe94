package adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/** The adapterdelegates4 delegate for one kind of row of a list of type T. */
typealias DelegateAdapter<T> = AdapterDelegate<T>
