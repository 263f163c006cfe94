/*
 * Converts StreetMode values to and from their JSON string form. write emits getValue(), and
 * fromJson reads one string and resolves it with StreetMode.Companion.fromRawValue.
 * TripModesInputAdapter shares the single INSTANCE across its three street-mode keys.
 */
package app.graphql.adapter3;

import java.util.Objects;

import app.model.StreetMode;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

public final class FilterEnumAdapter implements Adapter {

    public static final FilterEnumAdapter INSTANCE = new FilterEnumAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (StreetMode) value);
    }

    @Override
    public StreetMode fromJson(JsonReader reader,
                        CustomScalarAdapters customScalarAdapters) throws IOException {
        // A null from reader.nextString() throws NullPointerException before fromRawValue is reached.
        return StreetMode.Companion.fromRawValue(Objects.requireNonNull(reader.nextString()));
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      StreetMode value) throws IOException {
        // Emits a bare string with no null handling of its own; TripModesInputAdapter wraps this
        // adapter in NullableAdapter, which covers null values.
        writer.value(value.getValue());
    }


    private FilterEnumAdapter() {
    }
}
