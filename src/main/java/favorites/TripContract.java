package favorites;

import java.util.List;

import org.joda.time.DateTime;

/**
 * What a trip reminder needs from a saved trip (Trip) and from each of its stages (Departure).
 */
public interface TripContract {

    interface Trip {
        String getDestinationName();

        List<Departure> getStages();

        DateTime getStartTime();

        int getId();
    }

    interface Departure {
        DateTime getStartTime();

        DateTime getEndTime();

        String getFrontText();

        String getLinePublicCode();

        String getQuayName();

        int getLineColor();

        int getTransportMode();
    }
}
