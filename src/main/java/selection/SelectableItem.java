/*
 * A row that can be selected, can be marked deletable, and maps to a saved place.
 */
package selection;

import no.calvadex.reise.model.entur.MyPlace;

public interface SelectableItem {

  boolean isSelected();

  void setSelected(boolean selected);

  MyPlace getMyPlace();

  void setDeletable(boolean deletable);
}
