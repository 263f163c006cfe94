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
 * Reads and writes QuayWithDeparturesFragment.Line2, which has a required id and an optional
 * publicCode.
 */
public final class QuayWithDeparturesQuayIdAdapter implements Adapter {

    public static final QuayWithDeparturesQuayIdAdapter INSTANCE = new QuayWithDeparturesQuayIdAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "publicCode"});

    private QuayWithDeparturesQuayIdAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeFragment(writer, customScalarAdapters, (QuayWithDeparturesFragment.Line2) value);
    }

    @Override // y0.Adapter
    public QuayWithDeparturesFragment.Line2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String publicCode = null;
        while (true) {
            // 0 is id and 1 is publicCode, matching RESPONSE_NAMES; any other index ends the loop.
            // A repeated key overwrites the earlier value.
            int nameIndex = reader.selectName(RESPONSE_NAMES);
            if (nameIndex != 0) {
                if (nameIndex != 1) {
                    break;
                }
                publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        // Throws when no id arrived; a missing publicCode stays null.
        Intrinsics.checkNotNull(id);
        return new QuayWithDeparturesFragment.Line2(id, publicCode);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment.Line2 value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("publicCode");
        // The publicCode key is always written, even when its value is null.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPublicCode());
    }
}
