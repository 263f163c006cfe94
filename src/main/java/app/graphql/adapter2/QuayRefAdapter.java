/*
 * Converts the parent reference of a QuayFragment stop place, which has a required id and an
 * optional description, between response JSON and QuayFragment.Parent. StopPlaceAdapter calls it
 * through an ObjectAdapter, so fromJson reads the fields of an object that is already open and
 * write emits them without braces. fromJson stops as soon as selectName reports no further listed
 * field.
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
import no.calvadex.reise.graphql.fragment.QuayFragment;
import java.io.IOException;

/**
 * Adapter for {@link QuayFragment.Parent}.
 */
public final class QuayRefAdapter implements Adapter {
    public static final QuayRefAdapter INSTANCE = new QuayRefAdapter();

    /**
     * selectName returns positions in this list: index 0 is id and index 1 is description.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "description"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        // The untyped entry point casts and delegates to write; any other type fails with
        // ClassCastException.
        write(writer, customScalarAdapters, (QuayFragment.Parent) obj);
    }

    @Override
    public QuayFragment.Parent fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String description = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                // description is nullable, so a JSON null or a missing field leaves it null.
                description = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Only id is required; without it, construction fails here with an exception. A
                // repeated key overwrites the earlier value.
                Intrinsics.checkNotNull(id);
                return new QuayFragment.Parent(id, description);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayFragment.Parent value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("description");
        // A null description is written as JSON null, so both keys always appear.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getDescription());
    }

    private QuayRefAdapter() {}
}
