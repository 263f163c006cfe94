/*
 * Supplies RecyclerView's DiffUtil with the old and new departure lists, reporting their sizes and
 * comparing entries position by position. Both the identity check and the content check rely on
 * equals, so for DeparturePathwayItem entries (whose equals covers every field) the two checks
 * give the same answer. The logger tag comes from AnkoLogger's default implementation.
 */
package app.departures2;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.anko.AnkoLogger;

public final class DepartureDiffCallback extends DiffUtil.Callback implements AnkoLogger {
    private final List oldItems;
    private final List newItems;

    public DepartureDiffCallback(List oldItems, List newItems) {
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Any two entries that are equal by equals count as the same item, whatever their type.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldV = this.oldItems.get(oldItemPosition);
        // An entry that is not a DeparturePathwayItem becomes null on either side, so two such
        // entries always count as having the same contents, while one such entry against a
        // DeparturePathwayItem never does.
        DeparturePathwayItem oldItem = (oldV instanceof DeparturePathwayItem ? (DeparturePathwayItem) oldV : null);
        Object newV = this.newItems.get(newItemPosition);
        return Intrinsics.areEqual(oldItem, (newV instanceof DeparturePathwayItem ? (DeparturePathwayItem) newV : null));
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public String getLoggerTag() {
        return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }
}
