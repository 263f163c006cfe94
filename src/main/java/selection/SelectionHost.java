/*
 * Lets a list host start and reset the delete selection mode through its ActionModeOwner. A long
 * press starts a support action mode with the owner's callback, clears any earlier selection,
 * announces the mode for accessibility and reports the press as handled. resetSelection only
 * clears the selection.
 */
package selection;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.extensions.AccessibilityAnnouncer;

import no.calvadex.ostfoldkollektivtrafikk.R;

public interface SelectionHost {

    public abstract ActionModeOwner getSelection();

    public abstract static class SelectionHelper {
         public static boolean onItemLongClick(SelectionHost host,
                                               final RecyclerView.ViewHolder holder) {
            // Only the holder is null-checked. Which row was pressed does not change what happens.
            Intrinsics.checkNotNullParameter(holder, "holder");
              ActionModeOwner selection = host.getSelection();
              // The owner's callback runs the delete-mode flow from ActionModeOwner once the mode
              // starts.
              selection.getActivity().startSupportActionMode(host.getSelection().getCallback());
              host.getSelection().clearSelection();

              String message = host.getSelection().getActivity().getString(R.string.delete_mode_activated);
              Intrinsics.checkNotNullExpressionValue(message, "actionMode.activity.getS…ng.delete_mode_activated)");
              AccessibilityAnnouncer.announce(host.getSelection().getActivity(), message);


              // Returning true marks the long press as consumed, so no click follows it.
              return true;
          }

         public static void resetSelection(SelectionHost host) {
              host.getSelection().clearSelection();
          }
    }

}
