/*
 * Converts SituationFragment.ParentStopPlace, a required id and name pair, to and from the keys of
 * one JSON object. fromJson reads keys until selectName returns an index other than 0 or 1, then
 * requires both fields. write emits id and then name through a single StringAdapter reference.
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

public final class SituationRefAdapter implements Adapter {
    /**
     * Shared singleton with a private constructor; the adapter holds no per-call state.
     */
    public static final SituationRefAdapter INSTANCE = new SituationRefAdapter();

    /**
     * Index 0 is "id" and index 1 is "name"; the nested ifs in fromJson depend on this order.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    private SituationRefAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (SituationFragment.ParentStopPlace) value);
    }

    @Override
    public SituationFragment.ParentStopPlace fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Both start null so a missing key can be detected after the loop.
        String id = null;
        String name = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // Index 0 goes to the else branch for id, index 1 goes to name, and any other index
            // ends the object.
            if (index != 0) {
                if (index != 1) {
                    // Both fields are required, so an object missing either key throws instead of
                    // yielding a partial ParentStopPlace.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(name);
                    return new SituationFragment.ParentStopPlace(id, name);
                }
                // A repeated key overwrites the earlier value.
                name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    /**
     * Writes the two keys without braces, into whatever object the caller has opened.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.ParentStopPlace value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        // One StringAdapter reference serves both keys, since both are non-null strings.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, value.getName());
    }
}
