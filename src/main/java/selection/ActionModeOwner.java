/*
 * Drives a delete mode for a list of items through an action-mode callback built for an owner.
 * Opening the mode inflates the delete menu and stores the mode on the owner. Preparing the mode
 * marks every SelectableItem deletable, and closing it clears both the deletable and selected
 * flags; each time the owner rebinds only the rows it touched. Choosing delete splits the items
 * into selected and kept, passes the selected items' places to the owner's delete callback, hands
 * the kept items to setMarkers and ends the mode. updateTitle shows the count of selected items as
 * the mode title.
 */
package selection;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import app.extensions.AccessibilityAnnouncer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import no.calvadex.ostfoldkollektivtrafikk.R;

import places.MyPlacesHeaderItem;

public interface ActionModeOwner {

  ActionMode getActionMode();

  void clearSelection();

  void setActionMode(ActionMode actionMode);

  /**
   * Receives the items left after a delete, in their old order. Header rows are included unless no
   * selectable item remains.
   */
  void setMarkers(List<Object> markers);

  /**
   * Invoked with the list of places taken from the deleted items.
   */
  Function1 getOnDelete();

  ActionMode.Callback getCallback();

  AppCompatActivity getActivity();

  /**
   * The list every callback step walks; positions in it are what notifyItemsChanged receives.
   */
  List getItems();

  void setItems(List<Object> items);

  /** Rebinds the rows at these positions. */
  void notifyItemsChanged(List<Integer> indices);

  abstract class ActionModeHelper {
    /**
     * Returns a new callback on each call. It reads the owner's items afresh at every step, so it
     * works on whatever list the owner holds at that moment.
     */
    public static final ActionMode.Callback createCallback(ActionModeOwner owner) {
      return new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
          Intrinsics.checkNotNullParameter(actionMode, "actionMode");
          Intrinsics.checkNotNullParameter(menu, "menu");
          MenuInflater menuInflater = actionMode.getMenuInflater();
          // Inflates the delete menu into the mode. Returning true lets the mode start.
          menuInflater.inflate(R.menu.delete_cab, menu);
          // The owner keeps the mode so that updateTitle can set its title later.
          owner.setActionMode(actionMode);
          return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

          // Collects the positions of selectable rows so only those rows are rebound.
          List<Integer> selections = new ArrayList<>();

          Iterable items = owner.getItems();
          Collection results = new ArrayList(
              CollectionsKt.collectionSizeOrDefault(items, 10));
          int nextIndex = 0;
          Iterator iterator = items.iterator();

          while (iterator.hasNext()) {
            Object item = iterator.next();
            int index = nextIndex++;
            if (index < 0) {
              CollectionsKt.throwIndexOverflow();
            }

            // Every selectable item becomes deletable and other rows are skipped. For [header,
            // place A, place B] where only the places are selectable, selections becomes [1, 2].
            if (item instanceof SelectableItem) {
              SelectableItem markerItem = (SelectableItem) item;
              markerItem.setDeletable(true);

              selections.add(index);
            }
            results.add(Unit.INSTANCE);
          }

          ActionModeOwner host = owner;
          Iterable allItems = host.getItems();

          Collection positions = new ArrayList(
              CollectionsKt.collectionSizeOrDefault(allItems, 10));
          int nextPosition = 0;
          Iterator allIterator = allItems.iterator();

          while (allIterator.hasNext()) {
            allIterator.next();
            int position = nextPosition++;
            if (position < 0) {
              CollectionsKt.throwIndexOverflow();
            }

            positions.add(Integer.valueOf(position));
          }

          // Rebinds only the rows whose flags were just changed.
          host.notifyItemsChanged(selections);

          // Returning true tells the action mode that it was updated.
          return true;
        }

        // Runs when the mode ends, including after mode.finish() in the delete branch. It clears
        // both flags on each selectable item, so no item stays marked once the mode closes.
        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
          Intrinsics.checkNotNullParameter(actionMode, "actionMode");
          List<Integer> selections = new ArrayList<>();
          Iterable items = owner.getItems();
          Collection results = new ArrayList(
              CollectionsKt.collectionSizeOrDefault(items, 10));
          int nextIndex = 0;
          Iterator iterator = items.iterator();

          while (iterator.hasNext()) {
            Object item = iterator.next();
            int index = nextIndex++;
            if (index < 0) {
              CollectionsKt.throwIndexOverflow();
            }
            if (item instanceof SelectableItem) {
              SelectableItem markerItem = (SelectableItem) item;
              markerItem.setDeletable(false);
              markerItem.setSelected(false);

              selections.add(index);
            }
            results.add(Unit.INSTANCE);
          }
          owner.notifyItemsChanged(selections);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
          Intrinsics.checkNotNullParameter(mode, "mode");
          Intrinsics.checkNotNullParameter(item, "item");
          // Only the delete menu item is handled. Any other item returns false, so the click is
          // left to other handlers.
          if (item.getItemId() == R.id.delete) {
            // Pairs each item with its position so the split below keeps both together.
            Sequence indexedItems = SequencesKt.withIndex(CollectionsKt.asSequence(owner.getItems()));
            ActionModeOwner host = owner;
            ArrayList first = new ArrayList();
            ArrayList second = new ArrayList();
            Iterator iterator = indexedItems.iterator();

            while (iterator.hasNext()) {
              Object element = iterator.next();
              IndexedValue indexedValue = (IndexedValue) element;
              // The item is read again from the owner's list by index, so that list must keep the
              // same contents while this loop runs.
              Object obj = host.getItems().get(indexedValue.getIndex());
              SelectableItem markerItem;
              if (obj instanceof SelectableItem) {
                markerItem = (SelectableItem) obj;
              } else {
                markerItem = null;
              }

              // Non-selectable rows and unselected items go to the kept side. For [header, A
              // selected, B], selected becomes [(1, A)] and kept becomes [(0, header), (2, B)].
              if (markerItem != null ? markerItem.isSelected() : false) {
                first.add(element);
              } else {
                second.add(element);
              }
            }

            Pair partition = new Pair(first, second);

            List selected = (List) partition.component1();
            Iterable remaining = (List) partition.component2();

            // Unwraps each selected pair to its item, keeps only SelectableItem instances and maps
            // them to their places. The size of this list is the count announced below.
            List deletedPlaces = SequencesKt.toList(
                SequencesKt.map(
                    SequencesKt.filterIsInstance(
                        SequencesKt.map(CollectionsKt.asSequence(selected), ItemIdExtractor.INSTANCE),
                        SelectableItem.class),
                    MyPlaceExtractor.INSTANCE));

            // Kept items drop their positions here and keep their original order.
            ArrayList remainingItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(remaining, 10));
            for (Object element : remaining) {
              IndexedValue indexedValue = (IndexedValue) element;
              remainingItems.add(indexedValue.getValue());
            }

            // Without any selectable item left, the header items are dropped as well
            boolean noSelectableLeft = true;
            for (Object element : remainingItems) {
              if (element instanceof SelectableItem) {
                noSelectableLeft = false;
                break;
              }
            }

            // Kept [header, header] becomes an empty list, while [header, B] stays as it is
            // because B is selectable.
            if (noSelectableLeft) {
              ArrayList withoutHeaders = new ArrayList();
              for (Object element : remainingItems) {
                if (!(element instanceof MyPlacesHeaderItem)) {
                  withoutHeaders.add(element);
                }
              }
              remainingItems = withoutHeaders;
            }

            Pair values = new Pair(deletedPlaces, remainingItems);

            List deleted = (List) values.component1();
            List kept = (List) values.component2();

            AppCompatActivity activity = owner.getActivity();
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // The localized message is formatted with the number of deleted places, for example 2
            // after deleting two, and is then announced through the accessibility helper.
            String toastFormat = owner.getActivity().getString(R.string.nr_of_my_places_deleted);
            Intrinsics.checkNotNullExpressionValue(toastFormat, "activity.getString(R.str\u2026.nr_of_my_places_deleted)");
            Object[] toastFormatArgs = new Object[] { Integer.valueOf(deleted.size()) };
            String message = String.format(toastFormat, Arrays.copyOf(toastFormatArgs, toastFormatArgs.length));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            AccessibilityAnnouncer.announce(activity, message);


            // The delete callback runs before the owner receives the kept items through
            // setMarkers.
            owner.getOnDelete().invoke(deleted);

            owner.setMarkers(kept);

            // Finishing the mode triggers onDestroyActionMode, which clears the flags on whatever
            // items the owner lists at that point.
            mode.finish();
            return true;
          }
          return false;
        }
      };
    }

    /**
     * Counts the selected SelectableItem instances and sets that count as the mode title: three
     * selected among five rows gives "3", and none gives "0". The mode is used without a null
     * check, so one must be active when this is called.
     */
    public static void updateTitle(ActionModeOwner owner) {
      ActionMode actionMode = owner.getActionMode();
      List items = owner.getItems();
      int count = 0;
      if (!items.isEmpty()) {
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
          Object element = iterator.next();
          SelectableItem selectable = element instanceof SelectableItem ? (SelectableItem) element : null;

          boolean isSelected = selectable != null ? selectable.isSelected() : false;
          if (isSelected) {
            if (++count < 0) {
              CollectionsKt.throwCountOverflow();
            }
          }
        }
      }

      actionMode.setTitle(String.valueOf(count));
    }
  }
}
