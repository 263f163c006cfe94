/*
 * Checks TransportModeMapper's shared instance. sortByMode should put a shuffled list into the
 * app's fixed mode order. toTransportMode should turn stored integer codes back into modes.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import no.calvadex.reise.graphql.type.TransportMode;

import org.junit.Test;

/** Modes sort metro, tram, bus, water, rail, then the rest; stored codes map back to modes. */
public class TransportModeSortingTest {

    @Test
    public void sortsByTheAppsModeOrder() {
        // Each mode appears once in shuffled order, so the result pins the five leading places and
        // also that air comes before coach after rail.
        assertEquals(Arrays.asList(TransportMode.metro, TransportMode.tram, TransportMode.bus, TransportMode.water,
                        TransportMode.rail, TransportMode.air, TransportMode.coach),
                TransportModeMapper.instance.sortByMode(Arrays.asList(TransportMode.coach, TransportMode.rail,
                        TransportMode.bus, TransportMode.air, TransportMode.water, TransportMode.metro, TransportMode.tram)));
    }

    @Test
    public void storedCodesMapToModesAndUnknownCodesToBus() {
        assertEquals(TransportMode.water, TransportModeMapper.instance.toTransportMode(3));
        assertEquals(TransportMode.rail, TransportModeMapper.instance.toTransportMode(6));
        assertEquals(TransportMode.metro, TransportModeMapper.instance.toTransportMode(7));
        assertEquals(TransportMode.tram, TransportModeMapper.instance.toTransportMode(8));
        assertEquals(TransportMode.bus, TransportModeMapper.instance.toTransportMode(1));
        // 42 has no mode and falls back to bus, the same result code 1 gives.
        assertEquals(TransportMode.bus, TransportModeMapper.instance.toTransportMode(42));
    }
}
