/*
 * Reads and writes TransportSubmode as its raw JSON string. write emits getValue(), and fromJson
 * looks the string up with TransportSubmode.Companion.fromRawValue. TransportFilterAdapter uses
 * INSTANCE for each element of the transportSubModes array, with a NullableAdapter around each
 * element.
 */
package app.graphql.adapter3;

import java.util.Objects;

import app.model.TransportSubmode;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

public final class TransportSubModeAdapter implements Adapter {

    public static final TransportSubModeAdapter INSTANCE = new TransportSubModeAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (TransportSubmode) value);
    }

    @Override
    public TransportSubmode fromJson(JsonReader reader,
                              CustomScalarAdapters customScalarAdapters) throws IOException {
        // A null from reader.nextString() throws NullPointerException, so fromRawValue only ever receives
        // non-null strings.
        return TransportSubmode.Companion.fromRawValue(Objects.requireNonNull(reader.nextString()));
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      TransportSubmode value) throws IOException {
        // ListAdapter calls this once per array element, so it writes a value with no preceding
        // name.
        writer.value(value.getValue());
    }


    private TransportSubModeAdapter() {
    }
}
