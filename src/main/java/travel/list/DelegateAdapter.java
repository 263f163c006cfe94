package travel.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

/**
 * Base of the trip details' stage rows that claim one item type (I) of the list's items (T): an
 * adapterdelegates4 AbsListItemAdapterDelegate whose three steps are named matchesItem, bindItem
 * and createViewHolder.
 */
public abstract class DelegateAdapter<I extends T, T, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<I, T, VH> {

    protected abstract boolean matchesItem(T item, List<T> items, int position);

    protected abstract void bindItem(I item, VH viewHolder, List<Object> payloads);

    protected abstract VH createViewHolder(ViewGroup parent);

    @Override
    protected final boolean isForViewType(T item, List<T> items, int position) {
        return matchesItem(item, items, position);
    }

    @Override
    protected final VH onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected final void onBindViewHolder(I item, VH viewHolder, List<Object> payloads) {
        bindItem(item, viewHolder, payloads);
    }
}
