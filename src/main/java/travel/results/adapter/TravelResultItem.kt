package travel.results.adapter

/**
 * A trip shown in a travel list: a proposal of the journey results, a planned journey on the home
 * page, the walk or the bike alternative.
 */
interface TravelResultItem : ResultsItem
