/*
 * Tells DiffUtil how to turn the old list of saved-place rows into the new one, so the
 * RecyclerView updates only the rows that changed. Both lists are kept as given and read by
 * position, and each element is cast to MyPlaceListItem. areItemsTheSame decides which rows are
 * the same, and areContentsTheSame decides whether a matched row must be redrawn.
 */
package myplaces;

import androidx.recyclerview.widget.DiffUtil;

import app.myplace.FooterItem;
import app.myplace.MyPlaceItem;
import app.myplace.MyPlaceListItem;
import app.myplace.SeparatorItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DiffCallback extends DiffUtil.Callback {
    private final List oldItems;
    private final List newItems;

    public DiffCallback(List oldList, List newList) {
        super();
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldItems = oldList;
        this.newItems = newList;
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MyPlaceListItem oldItem = (MyPlaceListItem)this.oldItems.get(oldItemPosition);
        MyPlaceListItem newItem = (MyPlaceListItem)this.newItems.get(newItemPosition);
        boolean same;
        // Any two separators count as having equal content; every other pair is compared with
        // equals.
        if (!(oldItem instanceof SeparatorItem) || !(newItem instanceof SeparatorItem)) {
            same = Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
        } else {
            same = true;
        }

        return same;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MyPlaceListItem oldItem = (MyPlaceListItem)this.oldItems.get(oldItemPosition);
        MyPlaceListItem newItem = (MyPlaceListItem)this.newItems.get(newItemPosition);
        boolean same;
        if (oldItem instanceof MyPlaceItem && newItem instanceof MyPlaceItem) {
            // Saved places are the same item when their database ids are equal, even after a move
            // or an edit. Different ids fall through to the separator and footer checks, which
            // then return false.
            if (Intrinsics.areEqual(((MyPlaceItem)oldItem).getMyPlace().getDbId(), ((MyPlaceItem)newItem).getMyPlace().getDbId())) {
                same = true;
                return same;
            }
        }

        // Separators and footers carry no identity, so any two of the same type match.
        if (oldItem instanceof SeparatorItem && newItem instanceof SeparatorItem) {
            same = true;
        } else {
            same = oldItem instanceof FooterItem && newItem instanceof FooterItem;
        }

        return same;
    }
}
