/*
 * Converts a stop place reference with a required id and name between GraphQL response JSON and
 * SituationFragment.NamedStopPlace. fromJson reads the fields of the current object through
 * selectName until no listed field remains, then builds the value. write emits both fields in a
 * fixed order. Neither method opens or closes the JSON object, so a caller must wrap this adapter,
 * as SituationFragmentAdapter does with an ObjectAdapter for its stopPlaces list.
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
import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;

/**
 * Adapter for the stop places of {@link SituationFragment}.
 */
public final class IdNameFragmentAdapter implements Adapter {
    public static final IdNameFragmentAdapter INSTANCE = new IdNameFragmentAdapter();

    /**
     * selectName returns a position in this list, so index 0 means id and index 1 means name;
     * reordering it changes the branches in fromJson.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        // The untyped entry point casts and delegates to write; an object of any other type fails
        // with ClassCastException.
        write(writer, customScalarAdapters, (SituationFragment.NamedStopPlace) obj);
    }

    @Override
    public SituationFragment.NamedStopPlace fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Reached once selectName reports no further listed field. A missing id or name
                // fails here with an exception rather than producing a partial value, and a
                // repeated key simply overwrites the earlier value.
                Intrinsics.checkNotNull(id);
                Intrinsics.checkNotNull(name);
                return new SituationFragment.NamedStopPlace(id, name);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.NamedStopPlace value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Both fields are required, so both are written with the non-null string adapter.
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, value.getName());
    }

    private IdNameFragmentAdapter() {}
}
