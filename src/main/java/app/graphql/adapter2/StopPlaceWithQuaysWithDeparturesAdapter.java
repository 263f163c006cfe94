/*
 * Converts a stop place with its quays and their departures between JSON and
 * StopPlaceWithQuaysWithDeparturesFragment. fromJson reads __typename and quays itself, then
 * rewinds and hands the same object to StopPlaceFragmentAdapter for the stop place fields. It
 * combines all three into the result. write mirrors this: it emits its two own fields and then
 * lets writeFragment add the stop place fields to the same object.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysWithDeparturesFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class StopPlaceWithQuaysWithDeparturesAdapter implements Adapter {
    public static final StopPlaceWithQuaysWithDeparturesAdapter INSTANCE = new StopPlaceWithQuaysWithDeparturesAdapter();
    /**
     * Index 0 is __typename and index 1 is quays. The branches in fromJson and the order in write
     * follow these positions.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"__typename", "quays"});

    private StopPlaceWithQuaysWithDeparturesAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (StopPlaceWithQuaysWithDeparturesFragment) value);
    }

    @Override
    public StopPlaceWithQuaysWithDeparturesFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        List quays = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                // A repeated __typename replaces the earlier value.
                typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                if (index != 1) {
                    // reader.rewind() runs before the stop-place fragment is read from the same
                    // reader. Keep these two steps in this order.
                    reader.rewind();
                    StopPlaceFragment stopPlaceFragment = StopPlaceFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    // Only typename goes through Intrinsics.checkNotNull. quays may be null.
                    Intrinsics.checkNotNull(typename);
                    return new StopPlaceWithQuaysWithDeparturesFragment(typename, quays, stopPlaceFragment);
                }
                // quays is nullable at two levels. The outer NullableAdapter lets the whole list
                // be a JSON null, and the inner one lets single entries be null, so [null, {...}]
                // yields a list whose first element is null. StopPlaceWithQuaysAdapter2 reads each
                // present entry through an ObjectAdapter built with true.
                quays = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceWithQuaysAdapter2.INSTANCE, true)))).fromJson(reader, customScalarAdapters);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceWithQuaysWithDeparturesFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        writer.name("quays");
        new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceWithQuaysAdapter2.INSTANCE, true)))).toJson(writer, customScalarAdapters, value.getQuays());
        // writeFragment adds the stop place's own pairs after quays, inside the object the caller
        // opened. This matches the flat shape that fromJson expects.
        StopPlaceFragmentAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getStopPlaceFragment());
    }
}
