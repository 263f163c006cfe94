package travel.results.adapter

/**
 * A listener of the journey results list. It declares no callbacks: the results adapter takes its
 * callbacks as functions.
 */
interface ResultsAdapterListener
