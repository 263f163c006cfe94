/*
 * Converts QuayWithDeparturesFragment.Line2 to and from a JSON object with a required id and an
 * optional publicCode. fromJson accepts the two fields in any order, keeps the last value of each,
 * and checks id only after the loop ends. writeFragment always emits both names, id first.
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

public final class QuayWithDeparturesQuayIdAdapter implements Adapter {

    public static final QuayWithDeparturesQuayIdAdapter INSTANCE = new QuayWithDeparturesQuayIdAdapter();

    /**
     * selectName positions: 0 is id, 1 is publicCode.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "publicCode"});

    private QuayWithDeparturesQuayIdAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeFragment(writer, customScalarAdapters, (QuayWithDeparturesFragment.Line2) value);
    }

    @Override // y0.Adapter
    public QuayWithDeparturesFragment.Line2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String publicCode = null;
        while (true) {
            int nameIndex = reader.selectName(RESPONSE_NAMES);
            // A two-way branch on nameIndex: 1 reads publicCode, 0 reads id, and anything else
            // ends the loop.
            if (nameIndex != 0) {
                if (nameIndex != 1) {
                    break;
                }
                // Nullable, so publicCode may be absent or null.
                publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Uses the non-nullable string adapter, unlike publicCode.
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        // Example: {"publicCode":"12"} leaves id null and throws here, while {"id":"L1"} yields a
        // Line2 with id "L1" and a null publicCode.
        Intrinsics.checkNotNull(id);
        return new QuayWithDeparturesFragment.Line2(id, publicCode);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment.Line2 value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("publicCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPublicCode());
    }
}
