package results

/**
 * A trip row with its title and its time text: a proposal, a planned journey or a my-place card.
 */
interface TravelResultItem : travel.results.adapter.TravelResultItem, adapter.AdapterItem<TravelResultItem> {
    val titleText: String
    val minutesText: String
}
