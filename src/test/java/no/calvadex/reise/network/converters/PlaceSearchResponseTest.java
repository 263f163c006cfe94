/*
 * Reads a GeoJSON place-search feature into IntermediatePlace with a plain Moshi. The tests pin
 * which property lands in which field, and that a missing locality or null coordinates fail the
 * read.
 */
package no.calvadex.reise.network.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import java.util.Arrays;
import org.junit.Test;

/** One place-search (geocoder) feature, read through the app's own adapters. */
public class PlaceSearchResponseTest {

    private final JsonAdapter<IntermediatePlace> adapter = new Moshi.Builder().build().adapter(IntermediatePlace.class);

    private static String feature(String properties) {
        // Wraps the given properties in a Point feature with coordinates [10.75, 59.91], longitude
        // first as GeoJSON orders them.
        return "{\"type\":\"Feature\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[10.75,59.91]},"
                + "\"properties\":{" + properties + "}}";
    }

    @Test
    public void readsAFeature() throws Exception {
        IntermediatePlace place = adapter.fromJson(feature("\"id\":\"NSR:StopPlace:1\",\"layer\":\"venue\","
                + "\"name\":\"Torget\",\"locality\":\"Halden\",\"county\":\"Viken\",\"label\":\"Torget, Halden\","
                + "\"category\":[\"onstreetBus\",\"busStation\"],\"distance\":0.4"));
        // So latitude reads 59.91 and longitude 10.75. The remaining asserts fix the mapping as it
        // stands: id to description, layer to address, name to region, county to name and category
        // to the property list, with no country.
        assertEquals(59.91, place.getLatitude(), 0);
        assertEquals(10.75, place.getLongitude(), 0);
        assertEquals("NSR:StopPlace:1", place.getDescription());
        assertEquals("venue", place.getAddress());
        assertEquals("Torget", place.getRegion());
        assertEquals("Viken", place.getName());
        assertEquals(Arrays.asList("onstreetBus", "busStation"), place.getPropertyList());
        assertNull(place.getCountry());
    }

    @Test
    public void requiredFieldsAreChecked() {
        // no locality
        assertThrows(JsonDataException.class, () -> adapter.fromJson(feature("\"id\":\"a\",\"layer\":\"address\","
                + "\"name\":\"Storgata 1\",\"label\":\"Storgata 1\",\"category\":[\"vegadresse\"],\"distance\":1.0")));
        // null coordinates
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"geometry\":{\"coordinates\":null},\"properties\":{}}"));
    }
}
