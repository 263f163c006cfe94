/*
 * Reads and writes StopPlaceWithQuaysFragment, which holds __typename and an optional list of
 * quays next to a StopPlaceFragment parsed from the same JSON object. fromJson reads the two
 * listed fields, rewinds, and lets StopPlaceFragmentAdapter read the stop place fields from the
 * start. writeFragment emits __typename and quays, then appends the stop place fields through
 * StopPlaceFragmentAdapter.writeFragment.
 */
package app.graphql.adapter2;

import java.util.List;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class StopPlaceWithQuaysAdapter implements Adapter {

    public static final StopPlaceWithQuaysAdapter INSTANCE = new StopPlaceWithQuaysAdapter();

    /**
     * Index 0 is __typename and index 1 is quays; any other result ends the loop.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"__typename", "quays"});

    private StopPlaceWithQuaysAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeFragment(writer, customScalarAdapters, (StopPlaceWithQuaysFragment) value);
    }

    @Override // y0.Adapter
    public StopPlaceWithQuaysFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        List quays = null;
        while (true) {
            int nameIndex = reader.selectName(RESPONSE_NAMES);
            if (nameIndex != 0) {
                if (nameIndex != 1) {
                    break;
                }
                // Three layers: quays may be null, its entries may be null, and each entry is
                // buffered so StopPlaceWithQuaysQuayAdapter can rewind over it.
                quays = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceWithQuaysQuayAdapter.INSTANCE, true)))).fromJson(reader, customScalarAdapters);
            } else {
                typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        // Needed so StopPlaceFragmentAdapter sees the object's fields from the start; its id, name
        // and tariffZones checks apply during that second pass.
        reader.rewind();
        StopPlaceFragment stopPlaceFragmentFromJson = StopPlaceFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // quays is not checked, so a missing quays field gives a null list; only __typename is
        // required here.
        Intrinsics.checkNotNull(typename);
        return new StopPlaceWithQuaysFragment(typename, quays, stopPlaceFragmentFromJson);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceWithQuaysFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        writer.name("quays");
        new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceWithQuaysQuayAdapter.INSTANCE, true)))).toJson(writer, customScalarAdapters, value.getQuays());
        // Calls writeFragment directly, which writes names and values without opening an object,
        // so the stop place fields land in the same object as __typename and quays.
        StopPlaceFragmentAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getStopPlaceFragment());
    }
}
