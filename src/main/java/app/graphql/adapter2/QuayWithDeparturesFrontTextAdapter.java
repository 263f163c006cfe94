/*
 * Maps QuayWithDeparturesFragment.DestinationDisplay to and from a JSON object with one optional
 * frontText string. Unlike the __typename adapters beside it, this one has no fragment to delegate
 * to and never rewinds. It accepts a missing or null frontText.
 */
package app.graphql.adapter2;

import java.util.List;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;

public final class QuayWithDeparturesFrontTextAdapter implements Adapter {

    public static final QuayWithDeparturesFrontTextAdapter INSTANCE = new QuayWithDeparturesFrontTextAdapter();

    /**
     * Index 0 is frontText; any other selectName result stops reading.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("frontText");

    private QuayWithDeparturesFrontTextAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeFragment(writer, customScalarAdapters, (QuayWithDeparturesFragment.DestinationDisplay) value);
    }

    @Override // y0.Adapter
    public QuayWithDeparturesFragment.DestinationDisplay fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String frontText = null;
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The nullable reader turns a JSON null into a null frontText rather than an error.
            frontText = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
        // There is no null check, so an object without frontText, such as {}, gives a
        // DestinationDisplay with a null frontText.
        return new QuayWithDeparturesFragment.DestinationDisplay(frontText);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment.DestinationDisplay value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("frontText");
        // A null frontText is written as JSON null, so the field name is always present in the
        // output.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getFrontText());
    }
}
