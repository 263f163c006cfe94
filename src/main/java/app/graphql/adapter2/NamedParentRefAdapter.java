/*
 * Converts a stop place with a required id and name and an optional parent between response JSON
 * and SituationFragment.StopPlace2. The parent is a nested object handled by SituationRefAdapter,
 * wrapped so that ObjectAdapter opens and closes its braces and a JSON null becomes a null parent.
 * fromJson loops over the listed fields of the current object and builds the value once none
 * remain. write emits id, name and parent in that order.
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
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

/**
 * Adapter for {@link SituationFragment.StopPlace2}: an id and name with an optional parent.
 */
public final class NamedParentRefAdapter implements Adapter {
    public static final NamedParentRefAdapter INSTANCE = new NamedParentRefAdapter();

    /**
     * selectName returns positions in this list, so reordering it requires changing the index
     * branches in fromJson.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "parent"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        write(writer, customScalarAdapters, (SituationFragment.StopPlace2) obj);
    }

    @Override
    public SituationFragment.StopPlace2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        SituationFragment.ParentStopPlace parent = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 2) {
                // With buffered set to false, ObjectAdapter streams the nested object straight to
                // SituationRefAdapter. NullableAdapter returns null for a JSON null, and a parent
                // field that is absent leaves parent null as well.
                parent = (SituationFragment.ParentStopPlace) new NullableAdapter(new ObjectAdapter(SituationRefAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            } else {
                // id and name must have been seen; parent is optional and is passed on as null
                // when missing.
                Intrinsics.checkNotNull(id);
                Intrinsics.checkNotNull(name);
                return new SituationFragment.StopPlace2(id, name, parent);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.StopPlace2 value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, value.getName());
        writer.name("parent");
        // A null parent is written as JSON null through the same adapter chain that fromJson uses.
        new NullableAdapter(new ObjectAdapter(SituationRefAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getParent());
    }

    private NamedParentRefAdapter() {}
}
