/*
 * Converts SituationFragment.Quay to and from the keys of one JSON object. id and name are
 * required, and stopPlace is an optional nested object. fromJson reads keys until selectName gives
 * an index outside 0 to 2, delegating stopPlace to NamedParentRefAdapter inside an ObjectAdapter
 * that handles the nested braces. write mirrors this with the same chain. If id or name is
 * missing, fromJson throws before building the quay.
 */
package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Adapter for SituationFragment.Quay, with keys id (0), name (1) and stopPlace (2). The nested ifs
 * in fromJson follow those indices.
 */
public final class SituationQuayAdapter implements Adapter {
    /**
     * Shared singleton; the private constructor prevents other instances.
     */
    public static final SituationQuayAdapter INSTANCE = new SituationQuayAdapter();

    /**
     * Reordering these keys would misroute values through the nested ifs in fromJson unless those
     * tests change too.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "stopPlace"});

    private SituationQuayAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (SituationFragment.Quay) value);
    }

    @Override
    public SituationFragment.Quay fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // All three start null. stopPlace may stay null, but id and name may not.
        String id = null;
        String name = null;
        SituationFragment.StopPlace2 stopPlace = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // Index 0 lands in the outer else, index 1 in the inner else, and index 2 after the
            // innermost test. Example: index 2 passes index != 0 and index != 1, fails index != 2,
            // and reads stopPlace.
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // A missing id or name throws here; a missing stopPlace leaves it null.
                        Intrinsics.checkNotNull(id);
                        Intrinsics.checkNotNull(name);
                        return new SituationFragment.Quay(id, name, stopPlace);
                    }
                    // stopPlace is read through NamedParentRefAdapter, wrapped by ObjectAdapter and
                    // then NullableAdapter, the same chain that write uses.
                    stopPlace = (SituationFragment.StopPlace2) new NullableAdapter(new ObjectAdapter(NamedParentRefAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                } else {
                    // name uses the non-null StringAdapter, like id.
                    name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    /**
     * Writes the three keys into the object the caller has opened. stopPlace gets its own nested
     * object from ObjectAdapter, or a JSON null.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.Quay value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        // One StringAdapter reference is reused for both required strings.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, value.getName());
        writer.name("stopPlace");
        // Keep this wrapping in step with the read in fromJson.
        new NullableAdapter(new ObjectAdapter(NamedParentRefAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getStopPlace());
    }
}
