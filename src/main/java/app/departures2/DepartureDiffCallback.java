package app.departures2;

import androidx.recyclerview.widget.DiffUtil;

import e7.m_2;

import java.util.List;

import jf.h_2;

/**
 * Diff callback over two departure lists. The first position argument indexes oldItems and the
 * second indexes newItems.
 */
public final class DepartureDiffCallback extends DiffUtil.Callback implements h_2 {
    private final List oldItems;
    private final List newItems;

    public DepartureDiffCallback(List oldItems, List newItems) {
        m_2.f(oldItems, "oldItems");
        m_2.f(newItems, "newItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        return m_2.a(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        Object oldV = this.oldItems.get(oldItemPosition);
        // Entries of any other type are passed on as null, so only DeparturePathwayItem contents
        // take part in this comparison.
        DeparturePathwayItem oldItem = (oldV instanceof DeparturePathwayItem ? (DeparturePathwayItem) oldV : null);
        Object newV = this.newItems.get(newItemPosition);
        return m_2.a(oldItem, (newV instanceof DeparturePathwayItem ? (DeparturePathwayItem) newV : null));
    }

    @Override
    public int d() {
        return this.newItems.size();
    }

    @Override
    public int e() {
        return this.oldItems.size();
    }

    @Override
    public String getLoggerTag() {
        return h_2.a_2.a(this);
    }
}
