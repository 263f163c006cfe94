/*
 * Holds one departure's display time with its optional capacity and capacity quality, as read by
 * DepartureTimeAdapter when it binds a row. Instances are immutable and compare, hash and print by
 * all three values.
 */
package departures;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.Capacity;
import no.calvadex.reise.model.CapacityQuality;

public final class DepartureTimeSpecificInfo {

    private final String timeString;

    private final Capacity capacity;

    private final CapacityQuality capacityQuality;

    /**
     * timeString must not be null; capacity and capacityQuality may be null, and the adapter then
     * shows no capacity icon.
     */
    public DepartureTimeSpecificInfo(String timeString, Capacity capacity, CapacityQuality capacityQuality) {
        Intrinsics.checkNotNullParameter(timeString, "timeString");
        this.timeString = timeString;
        this.capacity = capacity;
        this.capacityQuality = capacityQuality;
    }

    public final Capacity getCapacity() {
        return this.capacity;
    }

    public final CapacityQuality getCapacityQuality() {
        return this.capacityQuality;
    }

    public final String getTimeString() {
        return this.timeString;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepartureTimeSpecificInfo)) {
            return false;
        }
        DepartureTimeSpecificInfo departureTimeSpecificInfo = (DepartureTimeSpecificInfo) obj;
        // The two enum-typed fields are compared by identity, which matches enum equality; null
        // equals only null.
        if (!Intrinsics.areEqual(this.timeString, departureTimeSpecificInfo.timeString) || this.capacity != departureTimeSpecificInfo.capacity || this.capacityQuality != departureTimeSpecificInfo.capacityQuality) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three fields in constructor order with factor 31, and a null field adds 0, so
        // equal objects hash equally; with capacity and quality both null the result is
        // timeString.hashCode() * 31 * 31.
        int hashCode = this.timeString.hashCode();
        int i = 0;
        int hashCode2 = hashCode * 31;
        Capacity capacity2 = this.capacity;
        int hashCode3 = (hashCode2 + (capacity2 == null ? 0 : capacity2.hashCode())) * 31;
        CapacityQuality capacityQuality2 = this.capacityQuality;
        if (capacityQuality2 != null) {
            i = capacityQuality2.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        return "DepartureTimeSpecificInfo(timeString=" + this.timeString + ", capacity=" + this.capacity + ", capacityQuality=" + this.capacityQuality + ')';
    }
}
