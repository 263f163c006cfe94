/*
 * Reads and writes LineFragment.Situation2, which joins the object's "__typename" with a
 * SituationFragment read from the same JSON object. fromJson loops until it has seen "__typename"
 * and then hits any other index. At that point it rewinds and lets SituationFragmentAdapter parse
 * the whole object from the start. write emits "__typename" and then delegates to that adapter.
 * LineFragmentAdapter reads lists of these through ObjectAdapter with true.
 */
package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;
import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class LineSituationAdapter implements Adapter {
    /**
     * Shared singleton; LineFragmentAdapter wraps it in ObjectAdapter and ListAdapter for the
     * situations array.
     */
    public static final LineSituationAdapter INSTANCE = new LineSituationAdapter();

    /**
     * Only "__typename" is matched; every other key is left for SituationFragmentAdapter after the
     * rewind.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    private LineSituationAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (LineFragment.Situation2) value);
    }

    @Override
    public LineFragment.Situation2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // Index 0 is "__typename". Any other result switches to parsing the fragment.
            if (index != 0) {
                // read the fragment fields from the start of the object
                reader.rewind();
                SituationFragment situationFragment = SituationFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                // This check runs after the fragment is parsed, so an object without "__typename"
                // is fully read before checkNotNull throws.
                Intrinsics.checkNotNull(typename);
                return new LineFragment.Situation2(typename, situationFragment);
            }
            // A repeated "__typename" keeps the last value read.
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    /**
     * No braces are written here; the caller's ObjectAdapter provides the object that both
     * "__typename" and the fragment keys go into.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LineFragment.Situation2 value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // The fragment's keys follow "__typename" in the same object, the same layout fromJson reads.
        SituationFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSituationFragment());
    }
}
