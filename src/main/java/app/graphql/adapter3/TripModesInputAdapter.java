/*
 * Serializes a Modes input into JSON fields. accessMode, egressMode and directMode each carry one
 * StreetMode through FilterEnumAdapter. transportModes carries a list of TransportModes objects
 * through TransportFilterAdapter. Only Present properties are written, and the fields have no
 * braces, so the caller must already have opened the object. Decoding is refused.
 */
package app.graphql.adapter3;

import app.model.Modes;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.PresentAdapter;

public final class TripModesInputAdapter implements Adapter {

    public static final TripModesInputAdapter INSTANCE = new TripModesInputAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (Modes) value);
    }

    @Override
    public Modes fromJson(JsonReader reader,
                   CustomScalarAdapters customScalarAdapters) {
        // Modes is only sent, so decoding one throws IllegalStateException immediately.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      Modes value) throws IOException {
        // Each key is written only when its value is a Optional.Present. The order is always accessMode,
        // egressMode, directMode, transportModes.
        if (value.getAccessMode() instanceof Optional.Present) {
            writer.name("accessMode");
            // The three street-mode keys share FilterEnumAdapter. transportModes nests
            // TransportFilterAdapter inside a deeper NullableAdapter/ListAdapter/ObjectAdapter chain.
            new PresentAdapter(new NullableAdapter(FilterEnumAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Optional.Present) value.getAccessMode());
        }
        if (value.getEgressMode() instanceof Optional.Present) {
            writer.name("egressMode");
            new PresentAdapter(new NullableAdapter(FilterEnumAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Optional.Present) value.getEgressMode());
        }
        if (value.getDirectMode() instanceof Optional.Present) {
            writer.name("directMode");
            // Present(null) writes "directMode":null, while Absent leaves directMode out, so the
            // two cases produce different JSON.
            new PresentAdapter(new NullableAdapter(FilterEnumAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Optional.Present) value.getDirectMode());
        }
        if (value.getTransportModes() instanceof Optional.Present) {
            writer.name("transportModes");
            // The layers apply from the outside in. PresentAdapter unwraps, NullableAdapter allows
            // a null list, ListAdapter writes the array, the inner NullableAdapter allows null
            // entries, and ObjectAdapter puts braces around each TransportFilterAdapter body. Two
            // entries, one of them null, therefore become [{...},null].
            new PresentAdapter(new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(TransportFilterAdapter.INSTANCE, false))))).toJson(writer, customScalarAdapters, (Optional.Present) value.getTransportModes());
        }
    }


    private TripModesInputAdapter() {
    }
}
