/*
 * Reads and writes QuayWithDeparturesFragment.EstimatedCall2, the element type of the
 * estimatedCalls list. It holds the __typename string plus an
 * EstimatedCallWithServiceJourneyFragment built from the same JSON object. fromJson picks out
 * __typename, rewinds, and has EstimatedCallWithServiceJourneyFragmentAdapter parse the whole
 * object again. QuayWithDeparturesAdapter wraps this adapter in a buffered object adapter, which
 * is what makes the rewind possible.
 */
package app.graphql.adapter2;

import java.util.List;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithServiceJourneyFragment;
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;

public final class QuayWithDeparturesEstimatedCallAdapter implements Adapter {

    public static final QuayWithDeparturesEstimatedCallAdapter INSTANCE = new QuayWithDeparturesEstimatedCallAdapter();

    /**
     * Only __typename is selected; the remaining fields are parsed by the fragment adapter after
     * the rewind.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    private QuayWithDeparturesEstimatedCallAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeFragment(writer, customScalarAdapters, (QuayWithDeparturesFragment.EstimatedCall2) value);
    }

    @Override // y0.Adapter
    public QuayWithDeparturesFragment.EstimatedCall2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // A duplicated __typename keeps the last value read.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Without this rewind, the fragment adapter would start after the fields this loop already
        // consumed.
        reader.rewind();
        EstimatedCallWithServiceJourneyFragment estimatedCallWithServiceJourneyFragmentFromJson = EstimatedCallWithServiceJourneyFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // Checked after the fragment is parsed, so a missing __typename throws a
        // NullPointerException only once the fragment has been read.
        Intrinsics.checkNotNull(typename);
        return new QuayWithDeparturesFragment.EstimatedCall2(typename, estimatedCallWithServiceJourneyFragmentFromJson);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment.EstimatedCall2 value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // Writes the fragment's fields after __typename on the same writer, matching the single
        // object that fromJson reads.
        EstimatedCallWithServiceJourneyFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithServiceJourneyFragment());
    }
}
