/*
 * Callbacks through which DragCallback reports a row moving between adapter positions and a drag
 * starting or ending.
 */
package myplaces;

import androidx.recyclerview.widget.RecyclerView;

public interface SelectionListener {
    void onItemMoved(int fromPosition, int toPosition);
    void onDragStart(RecyclerView.ViewHolder viewHolder);
    void onDragEnd();
}
