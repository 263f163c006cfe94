/*
 * Maps the Mode enum to its JSON string and back. write's getValue() output and fromJson's
 * fromRawValue lookup use the same raw string, so a value survives a round trip. The private
 * constructor leaves INSTANCE as the only instance.
 */
package app.graphql.adapter3;

import java.util.Objects;

import no.calvadex.reise.graphql.type.Mode;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

public final class ModeAdapter implements Adapter {

    public static final ModeAdapter INSTANCE = new ModeAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (Mode) value);
    }

    @Override
    public Mode fromJson(JsonReader reader,
                  CustomScalarAdapters customScalarAdapters) throws IOException {
        // A null from reader.nextString() throws NullPointerException here, so fromRawValue only ever
        // receives a non-null string.
        return Mode.Companion.fromRawValue(Objects.requireNonNull(reader.nextString()));
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      Mode value) throws IOException {
        // Writes a value with no field name, so the caller must already have written the key or be
        // placing the value inside an array.
        writer.value(value.getValue());
    }


    private ModeAdapter() {
    }
}
