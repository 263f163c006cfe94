package search.adapter;

/**
 * An item of the place search and stop lists (places, my places, previous travels, tabs); the
 * adapters' delegates pick the items they draw by their class.
 */
public interface ListItem extends selection.ItemListing {
}
