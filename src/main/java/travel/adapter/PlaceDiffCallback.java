/*
 * Compares two lists of adapter items for RecyclerView's DiffUtil so that only changed rows are
 * redrawn. The list sizes come from the two stored lists. DiffUtil first calls areItemsTheSame to
 * pair an old row with a new one, then calls areContentsTheSame on matched pairs to decide whether
 * the row must be rebound. Both lists are read by position, and each element is cast to
 * AdapterItem, so any other element type throws.
 */
package travel.adapter;

import androidx.recyclerview.widget.DiffUtil;

import search.header.SearchHeaderItem;

import search.header.HeaderItem;

import search.SearchButtonsItem;

import defaults.DefaultsItem;

import divider.DividerItem;

import myplace.MyPlaceItem;

import java.util.List;

import places.MyPlacesHeaderItem;

import kotlin.jvm.internal.Intrinsics;

import app.list.ListHeaderItem;

import org.jetbrains.anko.AnkoLogger;

import app.travel.items.PlannedJourneyItem;

import adapter.AdapterItem;

public final class PlaceDiffCallback extends DiffUtil.Callback implements AnkoLogger {
    private final List oldItems;
    private final List newItems;

    public PlaceDiffCallback(List oldItems, List newItems) {
        super();
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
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
    public boolean areContentsTheSame(int itemPositionOld, int itemPositionNew) {
        AdapterItem itemOld = (AdapterItem)this.oldItems.get(itemPositionOld);
        AdapterItem itemNew = (AdapterItem)this.newItems.get(itemPositionNew);
        // Search buttons count as unchanged unless the new item is an update
        return itemOld instanceof SearchButtonsItem && itemNew instanceof SearchButtonsItem
                && !((SearchButtonsItem)itemNew).isUpdate() || Intrinsics.areEqual(itemOld, itemNew);
    }

    @Override
    public boolean areItemsTheSame(int itemPositionOld, int itemPositionNew) {
        AdapterItem itemOld = (AdapterItem)this.oldItems.get(itemPositionOld);
        AdapterItem itemNew = (AdapterItem)this.newItems.get(itemPositionNew);
        
        // Search buttons, plain headers, my-places headers, list headers, defaults and dividers
        // match any item of the same type, so they are kept in place. Search headers match on
        // title, my places on database id, and planned journeys only on full equality. A type not
        // listed here never matches, so its rows are removed and inserted again on every diff.
        return itemOld instanceof SearchButtonsItem && itemNew instanceof SearchButtonsItem ||
                itemOld instanceof HeaderItem && itemNew instanceof HeaderItem ||
                itemOld instanceof SearchHeaderItem && itemNew instanceof SearchHeaderItem &&
                Intrinsics.areEqual(((SearchHeaderItem)itemOld).getTitle(), ((SearchHeaderItem)itemNew).getTitle()) ||
                itemOld instanceof PlannedJourneyItem && itemNew instanceof PlannedJourneyItem &&
                Intrinsics.areEqual(itemOld, itemNew) ||

                itemOld instanceof MyPlacesHeaderItem && itemNew instanceof MyPlacesHeaderItem ||
                itemOld instanceof MyPlaceItem && itemNew instanceof MyPlaceItem &&
                Intrinsics.areEqual(((MyPlaceItem)itemOld).getMyPlace().getDbId(), ((MyPlaceItem)itemNew).getMyPlace().getDbId()) ||

                itemOld instanceof ListHeaderItem && itemNew instanceof ListHeaderItem ||
                itemOld instanceof DefaultsItem && itemNew instanceof DefaultsItem ||
                itemOld instanceof DividerItem && itemNew instanceof DividerItem;
    }

    @Override
    public String getLoggerTag() {
        // Uses Anko's default tag for the class.
        return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }
}
