/*
 * Lets the user reorder saved-place rows by long-press drag and reports the gestures to a
 * SelectionListener. ItemTouchHelper calls onSelectedChanged when a drag starts or ends, onMove
 * for each swap of positions, and clearView when the row is let go, which resets its tint to
 * white. Swiping is turned off.
 */
package myplaces;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;

import views.TextViewTint;

public final class DragCallback extends ItemTouchHelper.Callback {
    private final SelectionListener adapter;

    public DragCallback(SelectionListener adapter) {
        super();
        Intrinsics.checkNotNullParameter(adapter, "mAdapter");
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int dragFlags = 0;
        // Only view type 0 can be dragged; other types get 0 flags and cannot move. 3 combines
        // ItemTouchHelper's UP and DOWN for dragging and 48 its START and END for swiping, but
        // isItemViewSwipeEnabled returns false, so no swipe ever starts.
        if (viewHolder.getItemViewType() != 0) {
            dragFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.Callback.makeMovementFlags(3, 48);
        }

        return dragFlags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning true tells ItemTouchHelper the move was accepted; the reordering itself is
        // left to onItemMoved.
        this.adapter.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
        // Runs after super.clearView restores the row's default state, so the white tint is
        // applied last.
        TextViewTint.tint(itemView, ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.white));
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // 0 is ItemTouchHelper's idle state and ends the drag; 2 is its drag state and starts one
        // with the held row. Other states, such as swiping, do nothing.
        switch(actionState) {
            case 0:
                this.adapter.onDragEnd();
                break;
            case 2:
                if (viewHolder != null) {
                    this.adapter.onDragStart(viewHolder);
                }
        }

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
