/*
 * Serializes a TransportModes input as JSON fields, writing only the properties whose Optional is
 * Present. A single mode goes through TransportModeAdapter and a list of sub-modes goes through
 * TransportSubModeAdapter. write emits field pairs without braces; TripModesInputAdapter supplies
 * the braces by wrapping this adapter in ObjectAdapter. Decoding throws.
 */
package app.graphql.adapter3;

import app.model.TransportModes;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.PresentAdapter;

public final class TransportFilterAdapter implements Adapter {

    public static final TransportFilterAdapter INSTANCE = new TransportFilterAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (TransportModes) value);
    }

    @Override
    public TransportModes fromJson(JsonReader reader,
                            CustomScalarAdapters customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      TransportModes value) throws IOException {
        // Keys are omitted unless their value is a Optional.Present. transportMode is always written
        // before transportSubModes, which wraps TransportSubModeAdapter in extra ListAdapter and NullableAdapter
        // layers.
        if (value.getTransportMode() instanceof Optional.Present) {
            writer.name("transportMode");
            // Present(null) writes "transportMode":null through NullableAdapter; otherwise the
            // enum's raw string is written.
            new PresentAdapter(new NullableAdapter(TransportModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Optional.Present) value.getTransportMode());
        }
        if (value.getTransportSubModes() instanceof Optional.Present) {
            writer.name("transportSubModes");
            // The outer NullableAdapter allows a null list and the inner one allows null elements,
            // so a Present list of one sub-mode and one null writes an array whose second entry is
            // null.
            new PresentAdapter(new NullableAdapter(new ListAdapter(new NullableAdapter(TransportSubModeAdapter.INSTANCE)))).toJson(writer, customScalarAdapters, (Optional.Present) value.getTransportSubModes());
        }
    }


    private TransportFilterAdapter() {
    }
}
