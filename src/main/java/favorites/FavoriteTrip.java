/*
 * Builds a snapshot of a saved travel search for trip contract readers. The constructor turns each
 * operational leg of the search's trip pattern into a FavoriteTripStage, in order, and copies the
 * search id, destination name and start time. The getters only return those stored values, and no
 * reference to the search itself is kept after construction.
 */
package favorites;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.reise.model.entur.TransportLeg;
import no.calvadex.reise.model.entur.TravelSearch;
import no.calvadex.reise.model.entur.TripPattern;

import org.joda.time.DateTime;

import kotlin.collections.CollectionsKt;

public final class FavoriteTrip implements TripContract.Trip {
    private final List stages;
    private final int id;
    private final String destinationName;
    private final DateTime startTime;

    public FavoriteTrip(TravelSearch travelSearch) {
        Intrinsics.checkNotNullParameter(travelSearch, "travelSearch");
        TripPattern tripPattern = travelSearch.getTripPattern();
        List stageList = null;
        if (tripPattern != null) {
            List<TransportLeg> operationalLegs = tripPattern.getOperationalLegs();
            if (operationalLegs != null) {
                // The list is sized to the number of legs; the default of 10 applies only to
                // iterables that are not collections.
                List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(operationalLegs, 10));
                for (TransportLeg transportLeg : operationalLegs) {
                    arrayList.add(new FavoriteTripStage(transportLeg));
                }

                stageList = arrayList;
            }
        }
        // A missing trip pattern or leg list gives an empty stage list rather than null.
        if (stageList == null) {
            stageList = CollectionsKt.emptyList();
        }

        this.stages = stageList;
        this.id = travelSearch.id();
        this.destinationName = travelSearch.getToPlace().getName();
        TripPattern tripPattern2 = travelSearch.getTripPattern();
        // Unlike the stage lookup, the start time requires a trip pattern, so a search without one
        // fails here with a null-pointer error.
        Intrinsics.checkNotNull(tripPattern2);
        this.startTime = tripPattern2.getStartTime();
    }

    @Override
    public String getDestinationName() {
        return this.destinationName;
    }

    @Override
    public List getStages() {
        return this.stages;
    }

    @Override
    public DateTime getStartTime() {
        return this.startTime;
    }

    @Override
    public int getId() {
        return this.id;
    }
}
