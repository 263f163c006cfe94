/*
 * Data-free marker list item that the header delegate matches by type.
 */
package places;

import adapter.ListItem;

public final class MyPlacesHeaderItem implements ListItem {
}
