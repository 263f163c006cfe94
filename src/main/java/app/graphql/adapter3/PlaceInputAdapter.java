/*
 * Serializes a Location2 place input as JSON object fields, writing name, place and coordinates in
 * that order and only for fields that are set. PresentAdapter unwraps each set field and passes it
 * to the string adapter or, for coordinates, to CoordinatesInputAdapter inside an ObjectAdapter.
 * Decoding is refused.
 */
package app.graphql.adapter3;

import app.model.Location2;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.PresentAdapter;

public final class PlaceInputAdapter implements Adapter {

    public static final PlaceInputAdapter INSTANCE = new PlaceInputAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (Location2) value);
    }

    @Override
    public Location2 fromJson(JsonReader reader,
                       CustomScalarAdapters customScalarAdapters) {
        // Place inputs are only written into requests, so decoding one throws
        // IllegalStateException at once.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      Location2 value) throws IOException {
        // Keys not holding a Optional.Present are left out. name and place share the NullableStringAdapter chain.
        // coordinates are delegated to CoordinatesInputAdapter.INSTANCE, which writes both of its
        // fields unconditionally.
        if (value.getName() instanceof Optional.Present) {
            writer.name("name");
            // A Present holding null still writes the key, giving "name":null, whereas
            // Optional.Absent leaves the key out altogether.
            new PresentAdapter(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getName());
        }
        if (value.getPlace() instanceof Optional.Present) {
            writer.name("place");
            new PresentAdapter(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getPlace());
        }
        if (value.getCoordinates() instanceof Optional.Present) {
            writer.name("coordinates");
            // Present(null) writes "coordinates":null through NullableAdapter. Otherwise
            // ObjectAdapter adds the braces that CoordinatesInputAdapter.write leaves out, giving
            // for example {"latitude":59.9,"longitude":10.7}.
            new PresentAdapter(new NullableAdapter(new ObjectAdapter(CoordinatesInputAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Optional.Present) value.getCoordinates());
        }
    }


    private PlaceInputAdapter() {
    }
}
