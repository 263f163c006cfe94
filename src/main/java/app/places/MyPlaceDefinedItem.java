/*
 * Row model for a place list that pairs a MyPlace with the PlaceAdapter.PlacesType it is shown
 * under. It has value semantics, so rows with an equal place and the same type compare equal and
 * hash alike.
 */
package app.places;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.entur.MyPlace;
import no.calvadex.reise.util.adapter.PlaceAdapter;

import search.adapter.ListItem;

public final class MyPlaceDefinedItem implements ListItem {
    private final MyPlace myPlace;
    private final PlaceAdapter.PlacesType placesType;


    public MyPlaceDefinedItem(MyPlace myPlace, PlaceAdapter.PlacesType placesType) {

        // Both fields are rejected if null, which lets hashCode call their hashCode without
        // guards.
        Intrinsics.checkNotNullParameter(myPlace, "myPlace");
        Intrinsics.checkNotNullParameter(placesType, "placesType");
        this.myPlace = myPlace;
        this.placesType = placesType;
    }

    public final MyPlace getMyPlace() {
        return this.myPlace;
    }

    public final PlaceAdapter.PlacesType getPlacesType() {
        return this.placesType;
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof MyPlaceDefinedItem))
            return false;
        MyPlaceDefinedItem myPlaceDefinedItem = (MyPlaceDefinedItem)object;
        // Places are compared with equals and types by reference; the place check runs first and
        // short-circuits to false.
        return (!Intrinsics.areEqual(this.myPlace, myPlaceDefinedItem.myPlace)) ? false : ((this.placesType == myPlaceDefinedItem.placesType));
    }

    public int hashCode() {
        // Combines the hashes as place * 31 + type, consistent with equals, so equal items always
        // share a hash.
        return this.myPlace.hashCode() * 31 + this.placesType.hashCode();
    }

    public String toString() {
        return "MyPlaceDefinedItem(myPlace=" + this.myPlace + ", placesType=" + this.placesType + ")";
    }
}
