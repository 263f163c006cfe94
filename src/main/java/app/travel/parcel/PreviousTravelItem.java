/*
 * A list item that records a previous trip as a from Place and a to Place, and can cross Android
 * process or Bundle boundaries as a Parcelable. writeToParcel writes the from place and then the
 * to place. CREATOR reads them back in that order to rebuild an equal item.
 */
package app.travel.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.entur.Place;
import search.adapter.ListItem;

public final class PreviousTravelItem implements ListItem, Parcelable {
    /**
     * Android looks up this field by name to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<PreviousTravelItem> CREATOR = new PreviousTravelItemCreator();
    private final Place fromPlace;
    private final Place toPlace;

    public PreviousTravelItem(Place fromPlace, Place toPlace) {
        Intrinsics.checkNotNullParameter(fromPlace, "fromPlace");
        Intrinsics.checkNotNullParameter(toPlace, "toPlace");
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
    }
    
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public final Place getFromPlace() {
        return this.fromPlace;
    }

    public final Place getToPlace() {
        return this.toPlace;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.fromPlace, flags);
        // Must stay second: createFromParcel reads the from place first.
        out.writeParcelable(this.toPlace, flags);
    }

    public static final class PreviousTravelItemCreator implements Parcelable.Creator {
        @Override
        public final PreviousTravelItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first read becomes fromPlace. A null
            // read makes the constructor throw.
            return new PreviousTravelItem(
                    (Place)parcel.readParcelable(PreviousTravelItem.class.getClassLoader()),
                    (Place)parcel.readParcelable(PreviousTravelItem.class.getClassLoader())
            );
        }

        @Override
        public final PreviousTravelItem[] newArray(int size) {
            return new PreviousTravelItem[size];
        }
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof PreviousTravelItem)) {
            return false;
        } else {
            PreviousTravelItem that = (PreviousTravelItem) other;
            if (!Intrinsics.areEqual(this.fromPlace, that.fromPlace)) {
                return false;
            } else if (!Intrinsics.areEqual(this.toPlace, that.toPlace)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Order-sensitive. Example: a from hash of 2 and a to hash of 5 give 67, while the
        // reversed trip gives 157.
        return this.fromPlace.hashCode() * 31 + this.toPlace.hashCode();
    }

    @Override
    public String toString() {
        return "PreviousTravelItem(fromPlace=" + this.fromPlace + ", toPlace=" + this.toPlace + ")";
    }
}
