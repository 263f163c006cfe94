package travel.results.adapter

/**
 * A row of the journey results that opens the trip's details when clicked: a proposed trip, the
 * walk or the bike alternative.
 */
interface ResultsItem
