/*
 * A list item that pairs a quay with the user's position and serves as an ItemListingHost.
 * Equality and the hash code cover both fields, so two headers for the same quay differ when the
 * positions differ, and a missing position counts as null.
 */
package app.quay;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

import app.ui.list.ItemListingHost;

import no.calvadex.reise.model.entur.Quay;

public final class HeaderItem implements ItemListingHost {

    private final Quay quay;
    private final LatLng userPosition;

    public HeaderItem(final Quay quay, final LatLng userPosition) {
        this.quay = quay;
        this.userPosition = userPosition;
    }

    public final Quay getQuay() {
        return this.quay;
    }

    public final LatLng getUserPosition() {
        return this.userPosition;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof HeaderItem)) return false;
        final HeaderItem rhs = (HeaderItem) other;
        if (!Intrinsics.areEqual(this.quay, rhs.quay)) return false;
        if (!Intrinsics.areEqual(this.userPosition, rhs.userPosition)) return false;
        return true;
    }

    public int hashCode() {
        // hashCode needs a non-null quay, while a null userPosition contributes 0.
        int result = this.quay.hashCode();
        result = 31 * result + (this.userPosition == null ? 0 : this.userPosition.hashCode());
        return result;
    }

    public String toString() {
        return "HeaderItem(quay=" + this.quay + ", userPosition=" + this.userPosition + ")";
    }
}
