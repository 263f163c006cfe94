package myplaces;

import androidx.recyclerview.widget.RecyclerView;

import app.extensions.AccessibilityAnnouncer;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;

/**
 * Shared long-press / exit-selection logic for adapters that can hold a [SelectionHost].
 */
public interface SelectionHostProvider {
    /** The single source of truth for selection UI state. */
    SelectionHost getHost();

    public abstract class SelectionLongPressHelper {

    /**
     * Long-press behaviour: starts the host's ActionMode and announces it.
     * Returns `true` so the caller can propagate.
     */
    public static boolean onItemLongPress(SelectionHostProvider selectionHostProvider, RecyclerView.ViewHolder holder) {
        // The holder is only null-checked; the action mode starts no matter which row was pressed.
        Intrinsics.checkNotNullParameter(holder, "holder");
        selectionHostProvider.getHost().activity().startSupportActionMode(selectionHostProvider.getHost().getActionModeCallback());
        AccessibilityAnnouncer.announce(selectionHostProvider.getHost().activity(), selectionHostProvider.getHost().activity().getString(R.string.delete_mode_activated));
        // Runs after startSupportActionMode, so the callback has already handed the ActionMode to
        // the host.
        selectionHostProvider.getHost().clearSelection();
        // Returning true consumes the long press.
        return true;
    }

    /**
     * Only calls clearSelection; the ActionMode itself is not finished here.
     */
    public static void exitSelectionMode(SelectionHostProvider selectionHostProvider) {
        selectionHostProvider.getHost().clearSelection();
    }
}

}
