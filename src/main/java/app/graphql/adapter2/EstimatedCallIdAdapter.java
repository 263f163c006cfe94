/*
 * Converts EstimatedCallFragment.Quay to and from JSON as an object whose only field is a required
 * string id. fromJson reads names until "id" is no longer the next listed name, then builds the
 * Quay. write emits the id inside an object the caller has already opened.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

/**
 * Adapter for EstimatedCallFragment.Quay, which carries only an id.
 */
public final class EstimatedCallIdAdapter implements Adapter {


    /**
     * Single shared instance; the class keeps no per-call state, only the constant name list.
     */
    public static final EstimatedCallIdAdapter INSTANCE = new EstimatedCallIdAdapter();


    /**
     * selectName returns the position in this list, so 0 means "id".
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id");

    /**
     * Interface entry point that casts to Quay and delegates to write, so a value of any other
     * type fails with ClassCastException.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (EstimatedCallFragment.Quay) value);
    }

    /**
     * Index 0 reads the id and loops again, so a repeated "id" keeps the last value; any other
     * result ends reading. Example: {"id":"Q1"} yields Quay("Q1").
     */
    @Override
    public EstimatedCallFragment.Quay fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        while (true) {
            int index = reader2.selectName(RESPONSE_NAMES);
            if (index == 0) {
                id = (String)Adapters.StringAdapter.fromJson(reader2, customScalarAdapters);
                continue;
            }

            // A response without "id" leaves the local null, and this check fails before a Quay is
            // built.
            Intrinsics.checkNotNull(id);
            return new EstimatedCallFragment.Quay(id);
        }
    }


    /**
     * No beginObject or endObject is written here, so the enclosing braces must come from the
     * caller.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatedCallFragment.Quay value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private EstimatedCallIdAdapter() {}

}
