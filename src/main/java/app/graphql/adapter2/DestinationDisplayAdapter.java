/*
 * Reads and writes the destination display object of an estimated call, whose only field is
 * frontText, through the Apollo adapter interface. EstimatedCallFragmentAdapter wraps the shared
 * INSTANCE in NullableAdapter and ObjectAdapter, and those wrappers handle the enclosing braces
 * and a JSON null, so this adapter deals only with the member inside the object.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import java.io.IOException;

public final class DestinationDisplayAdapter implements Adapter {
    public static final DestinationDisplayAdapter INSTANCE = new DestinationDisplayAdapter();
    /**
     * Position 0 is frontText, the only index the read loop accepts.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("frontText");

    private DestinationDisplayAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (EstimatedCallFragment.DestinationDisplay) value);
    }

    @Override
    public EstimatedCallFragment.DestinationDisplay fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String frontText = null;
        // Each frontText key resets the value, so a repeated key keeps the last one. The loop ends
        // at the first index other than 0, and frontText stays null if the key never appeared.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            frontText = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
        return new EstimatedCallFragment.DestinationDisplay(frontText);
    }

    /**
     * Emits only the name/value pair. The caller opens and closes the object around it.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatedCallFragment.DestinationDisplay value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("frontText");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getFrontText());
    }
}
