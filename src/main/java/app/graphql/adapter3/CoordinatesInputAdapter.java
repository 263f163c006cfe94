/*
 * Serializes a CoordinatesInput as the fields of a JSON object, writing both numbers through the
 * library's double adapter. Reading one back is refused. PlaceInputAdapter reaches this class
 * through an ObjectAdapter, which opens and closes the surrounding object.
 */
package app.graphql.adapter3;

import app.model.CoordinatesInput;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

public final class CoordinatesInputAdapter implements Adapter {

    public static final CoordinatesInputAdapter INSTANCE = new CoordinatesInputAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (CoordinatesInput) value);
    }

    @Override
    public CoordinatesInput fromJson(JsonReader reader,
                              CustomScalarAdapters customScalarAdapters) {
        // Coordinates are only ever written into requests, so an attempt to decode one throws at
        // once without touching the reader.
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * Writes name/value pairs but no braces, so the writer must already be inside an open object;
     * latitude 59.9 and longitude 10.7 add "latitude":59.9,"longitude":10.7.
     */
    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      CoordinatesInput value) throws IOException {
        // Both coordinates are always written, latitude before longitude, with no presence check.
        // The same DoubleAdapter adapter is used for each.
        writer.name("latitude");
        Adapter DoubleAdapter = Adapters.DoubleAdapter;
        DoubleAdapter.toJson(writer, customScalarAdapters, value.getLatitude());
        writer.name("longitude");
        DoubleAdapter.toJson(writer, customScalarAdapters, value.getLongitude());
    }

    private CoordinatesInputAdapter() {
    }
}
