/*
 * Converts EstimatedCallWithQuayFragment.Quay, a __typename plus a QuayFragment read from the same
 * object. fromJson takes __typename, rewinds, and lets QuayFragmentAdapter parse the whole object.
 * write puts __typename and then the QuayFragment members into the caller's open object.
 * EstimatedCallWithQuayFragmentAdapter calls it through a buffered ObjectAdapter, which gives the
 * rewind a nested object to return to.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;
import no.calvadex.reise.graphql.fragment.QuayFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

public final class EstimatedCallWithQuayTypenameAdapter implements Adapter {

    /**
     * Single shared instance; only the constant name list is held.
     */
    public static final EstimatedCallWithQuayTypenameAdapter INSTANCE = new EstimatedCallWithQuayTypenameAdapter();

    /**
     * Only __typename is read here; the other fields belong to QuayFragment.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (EstimatedCallWithQuayFragment.Quay) value);
    }

    @Override
    public EstimatedCallWithQuayFragment.Quay fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            int index = reader2.selectName(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)Adapters.StringAdapter.fromJson(reader2, customScalarAdapters);
                continue;
            }
            // rewind so the fragment adapter reads the same object
            reader2.rewind();
            QuayFragment quayFragment =  QuayFragmentAdapter.INSTANCE.fromJson(reader2, customScalarAdapters);
            // A missing __typename fails here, after QuayFragmentAdapter has already read the
            // object.
            Intrinsics.checkNotNull(typename);
            return new EstimatedCallWithQuayFragment.Quay(typename, quayFragment);
        }
    }


    /**
     * Emits members without braces; the wrapping ObjectAdapter in the caller opens and closes the
     * object.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatedCallWithQuayFragment.Quay value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
        QuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuayFragment());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private EstimatedCallWithQuayTypenameAdapter() {}

}
