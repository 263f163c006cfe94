package app.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Base of the list delegates that take the adapter's whole item list (isForViewType,
 * onCreateViewHolder, onBindViewHolder): adapterdelegates4's AdapterDelegate.
 */
abstract class DelegateAdapter<T> : AdapterDelegate<T>()
