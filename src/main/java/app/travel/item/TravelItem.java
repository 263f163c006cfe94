/*
 * Abstract base for travel result entries. It adds nothing to TravelResultItem.
 */
package app.travel.item;

import results.TravelResultItem;

public abstract class TravelItem implements TravelResultItem {
}
