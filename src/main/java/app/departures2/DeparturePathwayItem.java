/*
 * Wraps one estimated call of a trip and places it relative to a base departure, which is given by
 * a quay id and an aimed departure time. From these it derives whether the call is the base
 * departure or comes before or after it, a boarding or alighting note, and a minute offset from
 * the base time. Equality and hashing cover all three fields, which lets the diff callback tell
 * whether a row changed.
 */
package app.departures2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.format.TimeFormatter;

import selection.ItemListing;

import pathway.DeparturePosition;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.EstimatedCall;
import no.calvadex.reise.model.entur.Quay;

import org.joda.time.DateTime;

public final class DeparturePathwayItem implements ItemListing {
    private final EstimatedCall estimatedCall;
    private final DateTime departureTimeOfBaseDeparture;
    private final String quayIdForBaseDeparture;

    public DeparturePathwayItem(EstimatedCall estimatedCall, DateTime departureTimeOfBaseDeparture,
                                String quayIdForBaseDeparture) {
        Intrinsics.checkNotNullParameter(estimatedCall, "estimatedCall");
        Intrinsics.checkNotNullParameter(departureTimeOfBaseDeparture, "departureTimeOfBaseDeparture");
        Intrinsics.checkNotNullParameter(quayIdForBaseDeparture, "quayIdForBaseDeparture");
        this.estimatedCall = estimatedCall;
        this.departureTimeOfBaseDeparture = departureTimeOfBaseDeparture;
        this.quayIdForBaseDeparture = quayIdForBaseDeparture;
    }

    /**
     * A call with no quay never matches, because the base quay id is non-null. Joda DateTime
     * equality also compares chronology and zone, so the same instant in another zone does not
     * count as the base departure.
     */
    private final boolean isBaseDeparture() {
        String str = this.quayIdForBaseDeparture;
        Quay quay = this.estimatedCall.getQuay();
        return Intrinsics.areEqual(str, quay == null ? null : quay.getQuayId()) && Intrinsics.areEqual(this.estimatedCall.getAimedDepartureTime(), this.departureTimeOfBaseDeparture);
    }

    public final EstimatedCall getEstimatedCall() {
        return this.estimatedCall;
    }

    /**
     * The call is before the base only when its aimed departure is strictly earlier. For example,
     * with a base at 10:00, a call at 10:00 on a different quay is not the base and not earlier,
     * so it is AFTER_BASE_DEPARTURE.
     */
    public final DeparturePosition getDeparturePosition() {
        return isBaseDeparture()
                ? DeparturePosition.BASE_DEPARTURE
                : this.estimatedCall.getAimedDepartureTime()
                        .isBefore(this.departureTimeOfBaseDeparture)
                ? DeparturePosition.BEFORE_BASE_DEPARTURE
                : DeparturePosition.AFTER_BASE_DEPARTURE;
    }

    /**
     * A call allowing only alighting gets the alighting-only text, and one allowing only boarding
     * gets the boarding-only text. A call allowing both, or neither, gets an empty string.
     */
    public final String describePathway(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.estimatedCall.getForAlighting() && !this.estimatedCall.getForBoarding()) {
            return context.getString(R.string.alighting_only);
        }
        return this.estimatedCall.getForBoarding() && !this.estimatedCall.getForAlighting()
                ? context.getString(R.string.boarding_only)
                : "";
    }

    /**
     * Calls before the base are measured by their aimed departure, and all other calls, the base
     * itself included, by their aimed arrival. For a base at 10:00 and a later call arriving at
     * 10:12, this passes 10:00 and 10:12 to minutesBetween, base time first.
     */
    public final int getTimeOffset() {
        return getDeparturePosition() == DeparturePosition.BEFORE_BASE_DEPARTURE
                ? TimeFormatter.minutesBetween(this.departureTimeOfBaseDeparture, this.estimatedCall.getAimedDepartureTime())
                : TimeFormatter.minutesBetween(this.departureTimeOfBaseDeparture, this.estimatedCall.getAimedArrivalTime());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeparturePathwayItem)) {
            return false;
        }
        DeparturePathwayItem other = (DeparturePathwayItem) object;
        return Intrinsics.areEqual(this.estimatedCall, other.estimatedCall)
                && Intrinsics.areEqual(this.departureTimeOfBaseDeparture, other.departureTimeOfBaseDeparture)
                && Intrinsics.areEqual(this.quayIdForBaseDeparture, other.quayIdForBaseDeparture);
    }

    @Override
    public String toString() {
        return (("DeparturePathwayItem(estimatedCall=" + this.estimatedCall)
                + ", departureTimeOfBaseDeparture=" + this.departureTimeOfBaseDeparture)
                + ", quayIdForBaseDeparture=" + this.quayIdForBaseDeparture + ")";
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual multiplier of 31, so equal items
        // always hash alike.
        return ((this.estimatedCall.hashCode() * 31 + this.departureTimeOfBaseDeparture.hashCode()) * 31)
                + this.quayIdForBaseDeparture.hashCode();
    }
}
