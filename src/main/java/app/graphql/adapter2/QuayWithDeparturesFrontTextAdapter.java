package app.graphql.adapter2;

import java.util.List;

import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

/**
 * Reads and writes QuayWithDeparturesFragment.DestinationDisplay, which has a single optional
 * frontText.
 */
public final class QuayWithDeparturesFrontTextAdapter implements Adapter {

    public static final QuayWithDeparturesFrontTextAdapter INSTANCE = new QuayWithDeparturesFrontTextAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("frontText");

    private QuayWithDeparturesFrontTextAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeFragment(writer, customScalarAdapters, (QuayWithDeparturesFragment.DestinationDisplay) value);
    }

    @Override // y0.Adapter
    public QuayWithDeparturesFragment.DestinationDisplay fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String frontText = null;
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // Unlike the id adapters, nothing is checked after this loop, so a missing frontText
            // simply stays null.
            frontText = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
        return new QuayWithDeparturesFragment.DestinationDisplay(frontText);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment.DestinationDisplay value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("frontText");
        // The key is always written, even when frontText is null.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getFrontText());
    }
}
