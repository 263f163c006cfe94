package app.graphql.adapter2;

import java.util.List;

import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithServiceJourneyFragment;
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

/**
 * Reads and writes QuayWithDeparturesFragment.EstimatedCall2: __typename plus the
 * EstimatedCallWithServiceJourneyFragment fields, all in the same JSON object.
 */
public final class QuayWithDeparturesEstimatedCallAdapter implements Adapter {

    public static final QuayWithDeparturesEstimatedCallAdapter INSTANCE = new QuayWithDeparturesEstimatedCallAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    private QuayWithDeparturesEstimatedCallAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeFragment(writer, customScalarAdapters, (QuayWithDeparturesFragment.EstimatedCall2) value);
    }

    @Override // y0.Adapter
    public QuayWithDeparturesFragment.EstimatedCall2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Only __typename is read here. The first other name ends the loop and leaves the rest to
        // the nested adapter.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Sits between the __typename loop and the nested read; keep this order.
        reader.l0();
        EstimatedCallWithServiceJourneyFragment estimatedCallWithServiceJourneyFragmentFromJson = EstimatedCallWithServiceJourneyFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // Checked only after the nested read, so a missing __typename fails only once the nested
        // fields have been consumed.
        Intrinsics.checkNotNull(typename);
        return new QuayWithDeparturesFragment.EstimatedCall2(typename, estimatedCallWithServiceJourneyFragmentFromJson);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment.EstimatedCall2 value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // The nested fields go into the same object, directly after __typename. This adapter is
        // called through write, not writeFragment.
        EstimatedCallWithServiceJourneyFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithServiceJourneyFragment());
    }
}
