/*
 * Reads capacity-service JSON into CapacityResponse through a Moshi holding the app's two capacity
 * adapters, and writes a CapacityQuery back out. The tests pin several behaviours: the field
 * mapping, capacity names matched in any letter case, unknown names read as OVERCAPACITY, and
 * errors for a missing data object or a null vehicle list. They also pin the exact GraphQL request
 * body.
 */
package no.calvadex.reise.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import no.calvadex.reise.network.capacity.CapacityQuery;
import no.calvadex.reise.network.capacity.CapacityVariables;
import no.calvadex.reise.network.converters.CapacityAdapter;
import no.calvadex.reise.network.converters.CapacityQualityAdapter;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The capacity service's answer, read through the app's own Moshi adapters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CapacityResponseTest {

    /**
     * The two added adapters turn the capacity and capacity-quality strings into the Capacity and
     * CapacityQuality enums the assertions compare against.
     */
    private final Moshi moshi = new Moshi.Builder()
            .add(new CapacityAdapter())
            .add(new CapacityQualityAdapter())
            .build();

    @Test
    public void readsVehiclesWithTheirCapacity() throws Exception {
        CapacityResponse response = moshi.adapter(CapacityResponse.class).fromJson(
                "{\"data\":{\"vehicles\":[{\"serviceJourneyId\":\"RUT:ServiceJourney:1\","
                        + "\"capacity\":\"seatsAvailable\",\"capacityQuality\":\"HIGH\"},{}]}}");

        assertEquals(2, response.getData().getVehicles().size());
        Vehicle first = response.getData().getVehicles().get(0);
        assertEquals("RUT:ServiceJourney:1", first.getServiceJourneyId());
        assertEquals(Capacity.SEATSAVAILABLE, first.getCapacity());
        assertEquals(CapacityQuality.HIGH, first.getCapacityQuality());
        // The second vehicle is an empty object, and its missing capacity reads as null rather
        // than failing.
        assertNull(response.getData().getVehicles().get(1).getCapacity());
    }

    @Test(expected = JsonDataException.class)
    public void missingDataIsAnError() throws Exception {
        // A body with only errors and no data fails to read, so callers get an exception instead
        // of a response with null data.
        moshi.adapter(CapacityResponse.class).fromJson("{\"errors\":[]}");
    }

    @Test
    public void capacityNamesIgnoreCaseAndUnknownOnesCountAsOvercapacity() throws Exception {
        CapacityResponse response = moshi.adapter(CapacityResponse.class).fromJson(
                "{\"data\":{\"vehicles\":[{\"capacity\":\"STANDINGplaces\"},{\"capacity\":\"crowded\"}]}}");
        assertEquals(Capacity.STANDINGPLACES, response.getData().getVehicles().get(0).getCapacity());
        // "STANDINGplaces" matches STANDINGPLACES despite its mixed case. "crowded" matches no
        // constant and comes back as OVERCAPACITY.
        assertEquals(Capacity.OVERCAPACITY, response.getData().getVehicles().get(1).getCapacity());
    }

    @Test(expected = JsonDataException.class)
    public void nullVehiclesIsAnError() throws Exception {
        moshi.adapter(VehicleResponse.class).fromJson("{\"vehicles\":null}");
    }

    @Test
    public void theQueryIsSentAsGraphQlJson() {
        String body = moshi.adapter(CapacityQuery.class).toJson(new CapacityQuery("query q", new CapacityVariables(Arrays.asList("RUT:ServiceJourney:1"))));
        // The expected string fixes the body exactly: query first, then variables with the ids
        // under serviceJourneyIds.
        assertEquals("{\"query\":\"query q\",\"variables\":{\"serviceJourneyIds\":[\"RUT:ServiceJourney:1\"]}}", body);
    }
}
