/*
 * Converts a Situation2 value to and from the JSON of a GraphQL response. Writing emits the
 * "__typename" string, then lets SituationFragmentAdapter write its own fields into the same open
 * object. Reading first scans for "__typename", then rewinds the reader and passes the same object
 * to SituationFragmentAdapter. toJson is the untyped entry point: it casts the value and forwards
 * to write. The private constructor leaves INSTANCE as the only instance.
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
import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;

public final class QuayWithDeparturesSituationAdapter implements Adapter {
    
    public static final QuayWithDeparturesSituationAdapter INSTANCE = new QuayWithDeparturesSituationAdapter();
    
    /**
     * Holds a single name, so selectName returns 0 only when the current key is "__typename".
     */
    private static final List TYPENAME_FIELD;

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (QuayWithDeparturesFragment.Situation2) value);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment.Situation2 value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // No name is written before this call, so the fragment's fields land flat beside
        // "__typename" rather than in a nested object.
        SituationFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSituationFragment());
    }

    @Override
    public QuayWithDeparturesFragment.Situation2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String __typename = null;

        // The loop keeps reading while the key matches and stops at the first other result from
        // selectName. A repeated "__typename" keeps the last value.
        while (reader.selectName(TYPENAME_FIELD) == 0) {
            __typename = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }

        // Rewind so the fragment adapter reads the same object from its start
        reader.rewind();
        SituationFragment situationFragment = SituationFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // If the object had no "__typename", this throws rather than building a Situation2 with a
        // null type name.
        Intrinsics.checkNotNull(__typename);
        return new QuayWithDeparturesFragment.Situation2(__typename, situationFragment);
    }

    private QuayWithDeparturesSituationAdapter() {
    }

    static {
        TYPENAME_FIELD = CollectionsKt.listOf("__typename");
    }
}
