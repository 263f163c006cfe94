/*
 * Reads and writes TransportMode as its raw JSON string, using getValue() on output and
 * TransportMode.Companion.fromRawValue on input. TransportFilterAdapter wraps the shared INSTANCE
 * in NullableAdapter for its transportMode key.
 */
package app.graphql.adapter3;

import java.util.Objects;

import no.calvadex.reise.graphql.type.TransportMode;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

public final class TransportModeAdapter implements Adapter {

    public static final TransportModeAdapter INSTANCE = new TransportModeAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Because the cast comes first, a value of the wrong type fails with ClassCastException
        // before anything reaches the writer.
        write(writer, customScalarAdapters, (TransportMode) value);
    }

    @Override
    public TransportMode fromJson(JsonReader reader,
                           CustomScalarAdapters customScalarAdapters) throws IOException {

        // A null from reader.nextString() fails here with NullPointerException, so fromRawValue only sees
        // non-null strings.
        return TransportMode.Companion.fromRawValue(Objects.requireNonNull(reader.nextString()));
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      TransportMode value) throws IOException {
        // Writes only a string value, so a null must be handled by an outer NullableAdapter before
        // this point.
        writer.value(value.getValue());
    }


    private TransportModeAdapter() {
    }
}
