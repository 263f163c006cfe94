/*
 * Handles one entry of the quays list in StopPlaceWithQuaysFragment: a QuayRef holding __typename
 * and a QuayFragment read from the same JSON object. fromJson takes __typename, rewinds, and hands
 * the whole object to QuayFragmentAdapter. writeFragment writes __typename and then the quay
 * fields. StopPlaceWithQuaysAdapter wraps this adapter in a buffered object adapter so the rewind
 * has something to replay.
 */
package app.graphql.adapter2;

import java.util.List;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.QuayFragment;
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;

public final class StopPlaceWithQuaysQuayAdapter implements Adapter {

    public static final StopPlaceWithQuaysQuayAdapter INSTANCE = new StopPlaceWithQuaysQuayAdapter();

    /**
     * Only __typename is selected; all quay fields are parsed by QuayFragmentAdapter.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    private StopPlaceWithQuaysQuayAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeFragment(writer, customScalarAdapters, (StopPlaceWithQuaysFragment.QuayRef) value);
    }

    @Override // y0.Adapter
    public StopPlaceWithQuaysFragment.QuayRef fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Reads __typename for as long as it is the next selected name; the loop ends at any other
        // result.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Rewinding lets QuayFragmentAdapter read the object again from its start, including the
        // fields this loop consumed.
        reader.rewind();
        QuayFragment quayFragmentFromJson = QuayFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // Checked after QuayFragmentAdapter has run, so a missing __typename throws a
        // NullPointerException only here.
        Intrinsics.checkNotNull(typename);
        return new StopPlaceWithQuaysFragment.QuayRef(typename, quayFragmentFromJson);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceWithQuaysFragment.QuayRef value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // The quay fields follow __typename on the same writer, mirroring the one-object read in
        // fromJson.
        QuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuayFragment());
    }
}
