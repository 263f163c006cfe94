/*
 * Converts WheelchairBoarding values to the string carried in JSON and back. write emits
 * getValue(), and fromJson maps a read string through WheelchairBoarding.Companion.fromRawValue.
 */
package app.graphql.adapter3;

import java.util.Objects;

import app.model.WheelchairBoarding;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

/**
 * Handles only WheelchairBoarding. The cast in toJson throws ClassCastException for any other type.
 */
public final class ScalarEnumAdapter implements Adapter {

    public static final ScalarEnumAdapter INSTANCE = new ScalarEnumAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (WheelchairBoarding) value);
    }

    @Override
    public WheelchairBoarding fromJson(JsonReader reader,
                                CustomScalarAdapters customScalarAdapters) throws IOException {
        // A null from reader.nextString() throws NullPointerException before fromRawValue is reached.
        return WheelchairBoarding.Companion.fromRawValue(Objects.requireNonNull(reader.nextString()));
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      WheelchairBoarding value) throws IOException {
        // Only the bare value is written, so any field name must already be on the writer before
        // this call.
        writer.value(value.getValue());
    }


    /**
     * The private constructor leaves INSTANCE as the only way to obtain this adapter.
     */
    private ScalarEnumAdapter() {
    }
}
