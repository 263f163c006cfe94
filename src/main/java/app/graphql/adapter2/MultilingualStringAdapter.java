/*
 * Reads and writes a MultilingualStringFragment as the "value" and "language" fields of a JSON
 * object that is already open. fromJson collects both fields but requires only value. write emits
 * them in a fixed order without opening or closing the object, which lets
 * TypedMultilingualStringAdapter place them beside __typename in that same object.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

/**
 * Adapter for {@link MultilingualStringFragment}.
 */
public final class MultilingualStringAdapter implements Adapter {
    public static final MultilingualStringAdapter INSTANCE = new MultilingualStringAdapter();

    /**
     * selectName returns positions in this list: 0 is value and 1 is language.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"value", "language"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        write(writer, customScalarAdapters, (MultilingualStringFragment) obj);
    }

    @Override
    public MultilingualStringFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String value = null;
        String language = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                value = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                // language may be JSON null or absent; in both cases it stays null.
                language = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Only value is required; a response without it fails here with an exception.
                Intrinsics.checkNotNull(value);
                return new MultilingualStringFragment(value, language);
            }
        }
    }

    /**
     * TypedMultilingualStringAdapter calls this directly after writing __typename, so this method
     * must not begin or end an object of its own.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MultilingualStringFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("value");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getValue());
        writer.name("language");
        // A null language is written as an explicit JSON null, not left out.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getLanguage());
    }

    private MultilingualStringAdapter() {}
}
