package myplaces;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import app.extensions.AccessibilityAnnouncer;
import app.myplace.MyPlaceItem;
import app.myplace.MyPlaceListItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import places.MyPlacesHeaderItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import no.calvadex.ostfoldkollektivtrafikk.R;

import selection.SelectableItem;

/**
 * Contract for a list owner that manages selection mode.
 * Implementers provide the list of items and handle updates.
 */
public interface SelectionHost {
    /**
     * The list of items currently displayed.
     */
    List getItems();

    /**
     * Called with the indices of the items whose selection state was reset.
     * @param indices Indices of the reset items
     */
    void setSelectedItems(List<Integer> indices);

    /**
     * Receives the items that remain after a deletion.
     * @param items The remaining items
     */
    void removeItems(List<MyPlaceListItem> items);

    /**
     * Enable or disable selection mode.
     */
    void setSelectionMode(boolean enabled);

    /**
     * The underlying activity to which the ActionMode should be attached.
     */
    AppCompatActivity activity();

    /**
     * The callback used by the ActionMode (e.g., delete).
     */
    ActionMode.Callback getActionModeCallback();

    /**
     * Invoked with the places that were deleted.
     */
    Function1 getOnDelete();

    /**
     * Set or clear the current ActionMode reference.
     */
    void setActionMode(ActionMode mode);

    /**
     * Get the current ActionMode, if any.
     */
    ActionMode getActionMode();

    /**
     * Refreshes the ActionMode title with the number of selected items.
     */
    void clearSelection();


// Default implementations shared by hosts.
    public abstract class SelectionHelper {

    /**
     * Creates a default ActionMode callback that uses the host for item manipulations.
     */
    public static ActionMode.Callback createCallback(SelectionHost host) {
        // The callback reads host.getItems() fresh at each event, so it always works on the list
        // the host currently shows.
        return new ActionMode.Callback() {
            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return true;
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                Intrinsics.checkNotNullParameter(actionMode, "actionMode");
                Intrinsics.checkNotNullParameter(menu, "menu");
                actionMode.getMenuInflater().inflate(R.menu.delete_cab, menu);
                // The host keeps this ActionMode so updateCountTitle can set its title; until this
                // runs, getActionMode() may still be null.
                host.setActionMode(actionMode);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                Intrinsics.checkNotNullParameter(mode, "mode");
                Intrinsics.checkNotNullParameter(item, "item");
                // Only the delete entry is handled; returning false for any other item lets the
                // default menu handling run.
                if (item.getItemId() != R.id.delete) {
                    return false;
                } else {
                    // Split the indexed items into selected and unselected ones
                    Sequence selectedSequence = SequencesKt.withIndex(CollectionsKt.asSequence(host.getItems()));
                    ArrayList selectedItems = new ArrayList();
                    ArrayList unselectedItems = new ArrayList();
                    Iterator iterator = selectedSequence.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        IndexedValue indexed = (IndexedValue) element;
                        Object listItem = host.getItems().get(indexed.getIndex());
                        MyPlaceItem myPlaceItem = listItem instanceof MyPlaceItem ? (MyPlaceItem) listItem : null;
                        if (myPlaceItem != null ? myPlaceItem.isSelected() : false) {
                            selectedItems.add(element);
                        } else {
                            unselectedItems.add(element);
                        }
                    }

                    Pair partition = new Pair(selectedItems, unselectedItems);
                    List itemsToRemove = (List) partition.component1();
                    List itemsUnchanged = (List) partition.component2();
                    // Drops the indices and keeps only the MyPlace models of the selected rows, in
                    // list order; onDelete receives this list.
                    List selectedMyPlaces = SequencesKt.toList(SequencesKt.map(SequencesKt.filterIsInstance(
                            SequencesKt.map(CollectionsKt.asSequence(itemsToRemove), SelectedIdExtractor.INSTANCE),
                            MyPlaceItem.class), MyPlaceExtractor.INSTANCE));
                    // The remaining rows keep their original order, minus the selected places.
                    ArrayList remainingItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemsUnchanged, 10));
                    for (Object element : itemsUnchanged) {
                        remainingItems.add(((IndexedValue) element).getValue());
                    }

                    // Without any place left, the header items go as well
                    boolean noPlaceLeft = true;
                    for (Object remaining : remainingItems) {
                        if (remaining instanceof MyPlaceItem) {
                            noPlaceLeft = false;
                            break;
                        }
                    }
                    // When no MyPlaceItem is left, every MyPlacesHeaderItem is dropped too; other
                    // non-place rows are kept. Example: [header, place] with the place selected
                    // becomes [].
                    if (noPlaceLeft) {
                        ArrayList withoutHeaders = new ArrayList();
                        for (Object remaining : remainingItems) {
                            if (!(remaining instanceof MyPlacesHeaderItem)) {
                                withoutHeaders.add(remaining);
                            }
                        }
                        remainingItems = withoutHeaders;
                    }

                    Pair result = new Pair(selectedMyPlaces, remainingItems);
                    List updatedMyPlaces = (List) result.component1();
                    List itemsLeft = (List) result.component2();
                    AppCompatActivity activity = host.activity();
                    // The announced count is the number of MyPlace models removed. Example: three
                    // selected places give "3" in the message.
                    String message = host.activity().getString(R.string.nr_of_my_places_deleted, String.valueOf(updatedMyPlaces.size()));
                    AccessibilityAnnouncer.announce(activity, message);
                    // onDelete gets the deleted models before the host's list is replaced, and the
                    // mode is finished last.
                    host.getOnDelete().invoke(updatedMyPlaces);
                    host.removeItems(itemsLeft);
                    // finish() leads to onDestroyActionMode, which resets the flags on whatever
                    // getItems() returns at that point.
                    mode.finish();

                    return true;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                Intrinsics.checkNotNullParameter(actionMode, "actionMode");
                // Reset selection and notify host
                List changedIndices = new ArrayList();
                Iterable items = host.getItems();
                Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                int index = 0;

                // Every SelectableItem is reset and its index reported, whether or not it was
                // selected, so the host can refresh each of those rows.
                for (Object item : items) {
                    int nextIndex = index + 1;
                    // Guards the running index against int overflow on very long lists.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    if (item instanceof SelectableItem) {
                        SelectableItem selectableItem = (SelectableItem) item;
                        selectableItem.setDeletable(false);
                        selectableItem.setSelected(false);
                        changedIndices.add(Integer.valueOf(index));
                    }

                    results.add(Unit.INSTANCE);
                    index = nextIndex;
                }

                // Selection mode is switched off before the reset indices are handed to the host.
                host.setSelectionMode(false);
                host.setSelectedItems(changedIndices);
            }
        };
    }

    /**
     * Updates an ActionMode title (host-driven) with the number of selected items.
     */
    public static void updateCountTitle(SelectionHost host) {
        // Must only run while an ActionMode is set; a null ActionMode makes setTitle throw a
        // NullPointerException.
        ActionMode actionMode = host.getActionMode();
        List items = host.getItems();
        int count = 0;

        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            MyPlaceItem myPlaceItem = item instanceof MyPlaceItem ? (MyPlaceItem) item : null;
            // Only selected MyPlaceItem rows are counted; the overflow check stops the count at
            // Integer.MAX_VALUE. Example: two selected places give the title "2".
            if ((myPlaceItem != null ? myPlaceItem.isSelected() : false) && ++count < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }

        actionMode.setTitle(String.valueOf(count));
    }
}

}
