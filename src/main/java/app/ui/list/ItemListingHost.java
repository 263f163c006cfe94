/*
 * Adds no members to selection.ItemListing; it only gives that type a name in this package.
 */
package app.ui.list;

public interface ItemListingHost extends selection.ItemListing {
}
