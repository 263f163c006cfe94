/*
 * Converts EstimatedCallWithQuayFragment, which joins a __typename, a nested quay object and an
 * EstimatedCallFragment read from the same JSON object. fromJson collects __typename and quay, the
 * quay through EstimatedCallWithQuayTypenameAdapter wrapped in a buffered ObjectAdapter. It then
 * rewinds and gives the whole object to EstimatedCallFragmentAdapter. write mirrors this order:
 * __typename, quay as a nested object, then the call fragment's members in the same object.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

public final class EstimatedCallWithQuayFragmentAdapter implements Adapter {

    /**
     * Shared instance, reused by ServiceJourneyEstimatedCallAdapter.
     */
    public static final EstimatedCallWithQuayFragmentAdapter INSTANCE = new EstimatedCallWithQuayFragmentAdapter();

    /**
     * Index 0 is __typename and 1 is quay; these are the branch numbers checked in fromJson.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename","quay");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (EstimatedCallWithQuayFragment) value);
    }

    @Override
    public EstimatedCallWithQuayFragment fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        EstimatedCallWithQuayFragment.Quay quay = null;
        while (true) {
            int index = reader2.selectName(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)Adapters.StringAdapter.fromJson(reader2, customScalarAdapters);
                continue;
            } else if (index == 1) {
                // The quay is a nested object. Passing true asks ObjectAdapter to buffer it so the
                // inner adapter can rewind within it. A new wrapper is built on each read.
                quay = (EstimatedCallWithQuayFragment.Quay)new ObjectAdapter(EstimatedCallWithQuayTypenameAdapter.INSTANCE, true)
                        .fromJson(reader2, customScalarAdapters);
            }else {
                // rewind so the fragment adapter reads the same object
                reader2.rewind();
                EstimatedCallFragment estimatedCallFragment =  EstimatedCallFragmentAdapter.INSTANCE.fromJson(reader2, customScalarAdapters);
                // Both required values are checked after the fragment parse, so a response without
                // quay fails here.
                Intrinsics.checkNotNull(typename);
                Intrinsics.checkNotNull(quay);
                return new EstimatedCallWithQuayFragment(typename, quay, estimatedCallFragment);
            }

        }
    }


    /**
     * Writes members only, in the order of RESPONSE_NAMES; the caller supplies the enclosing
     * braces.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatedCallWithQuayFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
        writer.name("quay");
        // The ObjectAdapter wrapper gives quay its own braces, matching how fromJson reads it.
        new ObjectAdapter(EstimatedCallWithQuayTypenameAdapter.INSTANCE, true).toJson(writer, customScalarAdapters, value.getQuay());
        // Adds the estimated call's members to this object with no field name, the same object
        // fromJson rewinds over.
        EstimatedCallFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallFragment());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private EstimatedCallWithQuayFragmentAdapter() {}

}
