/*
 * Turns SituationFragment.InfoLink2 into JSON keys and back. fromJson collects "uri" and "label"
 * in whatever order they come and stops on the first selectName result other than 0 or 1. It
 * requires uri before building the link. write emits uri and then label into the caller's open
 * object.
 */
package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Adapter for SituationFragment.InfoLink2. "uri" is read with StringAdapter and "label" with NullableStringAdapter,
 * the same pairing write uses.
 */
public final class SituationLinkAdapter implements Adapter {
    /**
     * Shared singleton with a private constructor; the adapter keeps no per-call state.
     */
    public static final SituationLinkAdapter INSTANCE = new SituationLinkAdapter();

    /**
     * Position 0 is "uri" and position 1 is "label", matching the cases in fromJson. Reordering
     * the list without the cases would swap the fields.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"uri", "label"});

    private SituationLinkAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (SituationFragment.InfoLink2) value);
    }

    @Override
    public SituationFragment.InfoLink2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Both start null; label may remain null, but uri may not.
        String uri = null;
        String label = null;
        while (true) {
            // Each case assigns only its own local, so key order in the input does not matter, and
            // a repeated key keeps its last value.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    uri = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    label = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // An object with a label but no uri throws here; one with only uri yields a
                    // link with a null label.
                    Intrinsics.checkNotNull(uri);
                    return new SituationFragment.InfoLink2(uri, label);
            }
        }
    }

    /**
     * Keys are written without braces, so the enclosing object belongs to the caller.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.InfoLink2 value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("uri");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUri());
        writer.name("label");
        // The label uses the same adapter here as in fromJson, which keeps both directions in step.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getLabel());
    }
}
