package myplaces;

import android.content.Context;

import java.util.List;

/**
 * Implemented by any object that owns a list of items.
 */
public interface ListUpdater {
    Context getContext();

    void updateItems(List items);

    void notifyDataChanged();

    void clearItems();
}
