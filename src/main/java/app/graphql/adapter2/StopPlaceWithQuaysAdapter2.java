/*
 * Converts a QuayWithDeparturesRef to and from JSON by pairing its "__typename" string with a
 * QuayWithDeparturesFragment. Writing emits "__typename", then calls
 * QuayWithDeparturesAdapter.writeFragment to add the fragment's fields to the same object. Reading
 * scans for "__typename", rewinds, and lets QuayWithDeparturesAdapter read the whole object again.
 * toJson casts and forwards to write, and INSTANCE is the only instance.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment;
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysWithDeparturesFragment;
import java.io.IOException;

public final class StopPlaceWithQuaysAdapter2 implements Adapter {
    
    public static final StopPlaceWithQuaysAdapter2 INSTANCE = new StopPlaceWithQuaysAdapter2();
    
    /**
     * A single-name list, so a selectName result of 0 means the key is "__typename".
     */
    private static final List TYPENAME_FIELD;

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (StopPlaceWithQuaysWithDeparturesFragment.QuayWithDeparturesRef) value);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceWithQuaysWithDeparturesFragment.QuayWithDeparturesRef value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // No name precedes this call, so the fragment's fields are written flat into the object
        // that already holds "__typename".
        QuayWithDeparturesAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getQuayWithDeparturesFragment());
    }

    @Override
    public StopPlaceWithQuaysWithDeparturesFragment.QuayWithDeparturesRef fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String __typename = null;

        // Any result other than 0 ends the scan. If the key appears more than once, the last value
        // wins.
        while (reader.selectName(TYPENAME_FIELD) == 0) {
            __typename = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }

        // Rewind so the fragment adapter reads the same object from its start
        reader.rewind();
        QuayWithDeparturesFragment quayWithDeparturesFragment = QuayWithDeparturesAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // An object without "__typename" throws here, after the fragment has already been read.
        Intrinsics.checkNotNull(__typename);
        return new StopPlaceWithQuaysWithDeparturesFragment.QuayWithDeparturesRef(__typename, quayWithDeparturesFragment);
    }

    private StopPlaceWithQuaysAdapter2() {
    }

    static {
        TYPENAME_FIELD = CollectionsKt.listOf("__typename");
    }
}
