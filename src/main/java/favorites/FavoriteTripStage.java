/*
 * Adapts one transport leg to the departure view used by trip notifications. At construction it
 * copies the aimed start and end times, the line's mode, colours and public code, and the boarding
 * call's front text and quay name. Equality, hash and string form all defer to the wrapped leg, so
 * two stages built from equal legs are equal even though the copied fields are never compared.
 */
package favorites;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.entur.Quay;
import no.calvadex.reise.model.entur.TransportLeg;

import org.joda.time.DateTime;

public final class FavoriteTripStage implements TripContract.Departure {
    private final DateTime aimedEndTime;
    private final DateTime aimedStartTime;
    private final String frontText;
    private final int lineColor;
    private final String linePublicCode;
    private final int lineTextColor;
    private final String quayName;
    private final TransportLeg transportLeg;
    /**
     * Stored as the enum ordinal, so readers must map it back through the same enum order, and
     * reordering that enum changes what each number means.
     */
    private final int transportModeOrdinal;

    public FavoriteTripStage(TransportLeg transportLeg) {
        Intrinsics.checkNotNullParameter(transportLeg, "");
        this.transportLeg = transportLeg;
        this.aimedStartTime = transportLeg.getAimedStartTime();
        this.aimedEndTime = transportLeg.getAimedEndTime();
        // The leg must have a service journey with a line, because this chain of getters is not
        // null-checked.
        this.transportModeOrdinal = transportLeg.getServiceJourney().getLine().getTransportMode().ordinal();
        this.lineColor = transportLeg.getServiceJourney().getLine().getColour();
        this.lineTextColor = transportLeg.getServiceJourney().getLine().getTextColour();
        this.linePublicCode = transportLeg.getServiceJourney().getLine().getPublicCode();
        this.frontText = transportLeg.getFromEstimatedCall().getFrontText();
        Quay quay = transportLeg.getFromEstimatedCall().getQuay();
        // A missing quay, or a quay without a name, becomes the empty string, so getQuayName never
        // returns null.
        String quayName = quay != null ? quay.getName() : null;
        this.quayName = quayName == null ? "" : quayName;
    }

    @Override
    public DateTime getEndTime() {
        return this.aimedEndTime;
    }

    @Override
    public String getFrontText() {
        return this.frontText;
    }

    @Override
    public String getLinePublicCode() {
        return this.linePublicCode;
    }

    @Override
    public int getLineColor() {
        return this.lineColor;
    }

    @Override
    public DateTime getStartTime() {
        return this.aimedStartTime;
    }

    @Override
    public int getTransportMode() {
        return this.transportModeOrdinal;
    }

    @Override
    public String getQuayName() {
        return this.quayName;
    }

    @Override
    public String toString() {
        return "FavoriteTripStage(leg=" + this.transportLeg + ')';
    }

    @Override
    public int hashCode() {
        return this.transportLeg.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteTripStage)) {
            return false;
        }
        return Intrinsics.areEqual(this.transportLeg, ((FavoriteTripStage) obj).transportLeg);
    }
}
