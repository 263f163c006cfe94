/*
 * A list item holding an optional origin place, an optional destination place and an update flag.
 * Equality and hash are based on the values of all three fields.
 */
package search;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.entur.Place;

import adapter.AdapterItem;

public final class SearchButtonsItem implements AdapterItem {
    private final Place fromPlace;
    private final Place toPlace;
    private final boolean update;

    public SearchButtonsItem(Place fromPlace, Place toPlace, boolean update) {
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.update = update;
    }

    public final Place getFromPlace() {
        return this.fromPlace;
    }

    public final Place getToPlace() {
        return this.toPlace;
    }

    public final boolean isUpdate() {
        return this.update;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchButtonsItem)) {
            return false;
        }
        SearchButtonsItem searchButtonsItem = (SearchButtonsItem) obj;
        // Places are compared with null-tolerant equality, so two items with null places are equal
        // when their flags match.
        if (!Intrinsics.areEqual(this.fromPlace, searchButtonsItem.fromPlace)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toPlace, searchButtonsItem.toPlace)) {
            return false;
        }
        return this.update == searchButtonsItem.update;
    }

    @Override
    public int hashCode() {
        Place place = this.fromPlace;
        int hashCode;
        if (place == null) {
            hashCode = 0;
        } else {
            hashCode = place.hashCode();
        }
        // Uses the usual multiply-by-31 combination: a null place counts as 0, and the flag adds 1
        // when true. For example, both places null with update true gives 1.
        int result = ((hashCode * 31) + (this.toPlace != null ? this.toPlace.hashCode() : 0)) * 31;
        return result + (this.update ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SearchButtonsItem(fromPlace=" + this.fromPlace + ", toPlace=" + this.toPlace + ", update=" + this.update + ')';
    }
}
