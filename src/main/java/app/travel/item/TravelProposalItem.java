/*
 * An immutable value describing one trip proposal: its TripPattern, its legs, a planned-journey
 * flag, title and minutes display strings, and the TravelSearch that produced it. equals, hashCode
 * and toString each cover all six fields, so two items with equal contents are treated as the same
 * entry.
 */
package app.travel.item;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import no.calvadex.reise.model.entur.Leg;
import no.calvadex.reise.model.entur.TravelSearch;
import no.calvadex.reise.model.entur.TripPattern;

public final class TravelProposalItem extends TravelItem {
    private final TripPattern tripPattern;
    /**
     * Stored as passed, not copied. getLegs returns it typed as List<Leg>, without checking the
     * element type.
     */
    private final List legs;
    private final boolean isPlannedJourney;
    private final String titleText;
    private final String minutesText;
    private final TravelSearch travelSearch;

    public TravelProposalItem(TripPattern tripPattern, List legs, boolean isPlannedJourney, String titleText, String minutesText, TravelSearch travelSearch) {
        Intrinsics.checkNotNullParameter(tripPattern, "tripPattern");
        Intrinsics.checkNotNullParameter(legs, "legs");
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        Intrinsics.checkNotNullParameter(minutesText, "minutesText");
        Intrinsics.checkNotNullParameter(travelSearch, "travelSearch");
        
        this.tripPattern = tripPattern;
        this.legs = legs;
        this.isPlannedJourney = isPlannedJourney;
        this.titleText = titleText;
        this.minutesText = minutesText;
        this.travelSearch = travelSearch;
    }

    public final TripPattern getTripPattern() {
        return this.tripPattern;
    }

    public final List<Leg> getLegs() {
        return this.legs;
    }

    public final boolean isPlannedJourney() {
        return this.isPlannedJourney;
    }

    public String getTitleText() {
        return this.titleText;
    }

    public String getMinutesText() {
        return this.minutesText;
    }

    public final TravelSearch getTravelSearch() {
        return this.travelSearch;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TravelProposalItem)) {
            return false;
        } else {
            TravelProposalItem that = (TravelProposalItem)other;
            // Fields are compared in declaration order, and the first difference returns false.
            if (!Intrinsics.areEqual(this.tripPattern, that.tripPattern)) {
                return false;
            } else if (!Intrinsics.areEqual(this.legs, that.legs)) {
                return false;
            } else if (this.isPlannedJourney != that.isPlannedJourney) {
                return false;
            } else if (!Intrinsics.areEqual(this.getTitleText(), that.getTitleText())) {
                return false;
            } else if (!Intrinsics.areEqual(this.getMinutesText(), that.getMinutesText())) {
                return false;
            } else if (!Intrinsics.areEqual(this.travelSearch, that.travelSearch)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.tripPattern.hashCode();
        result = result * 31 + this.legs.hashCode();
        // true counts as 1 and false as 0 in the hash.
        int plannedJourney = this.isPlannedJourney ? 1 : 0;
        if (plannedJourney != 0) {
            plannedJourney = 1;
        }
        // The usual multiply-by-31 chain, with int overflow wrapping. Example: tripPattern hash 1,
        // legs 2, planned true, title 3 gives ((1*31+2)*31+1)*31+3 = 31747 before minutes and
        // search are mixed in.
        result = (result * 31 + plannedJourney) * 31 + this.getTitleText().hashCode();
        result = result * 31 + this.getMinutesText().hashCode();
        result = result * 31 + this.travelSearch.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in the order equals checks them.
        return "TravelProposalItem(tripPattern=" + this.tripPattern + ", legs=" + this.legs + ", isPlannedJourney=" + this.isPlannedJourney + ", titleText=" + this.getTitleText() + ", minutesText=" + this.getMinutesText() + ", travelSearch=" + this.travelSearch + ")";
    }
}
