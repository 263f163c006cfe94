/*
 * Converts a QuayWithDeparturesFragment to and from JSON: __typename plus three lists of calls and
 * situations, all read from one object that also carries the fields of a QuayFragment. fromJson
 * reads the four listed fields, then rewinds and hands the same object to QuayFragmentAdapter.
 * Each list element goes through an object adapter; estimated-call and situation elements are
 * buffered, while subsequent calls are not. writeFragment emits the fields in the same order and
 * ends by passing the quay fields to QuayFragmentAdapter.
 */
package app.graphql.adapter2;

import java.util.List;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.QuayFragment;
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class QuayWithDeparturesAdapter implements Adapter {

    public static final QuayWithDeparturesAdapter INSTANCE = new QuayWithDeparturesAdapter();

    /**
     * Order matters: selectName returns a position in this list, and the if chain below maps 0 to
     * __typename, 1 to estimatedCalls, 2 to subsequentEstimatedCalls and 3 to situations.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"__typename", "estimatedCalls", "subsequentEstimatedCalls", "situations"});

    private QuayWithDeparturesAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeFragment(writer, customScalarAdapters, (QuayWithDeparturesFragment) value);
    }

    @Override // y0.Adapter
    public QuayWithDeparturesFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        List estimatedCalls = null;
        List subsequentEstimatedCalls = null;
        List situations = null;
        while (true) {
            int nameIndex = reader.selectName(RESPONSE_NAMES);
            // The nested ifs act as a switch on nameIndex; any index outside 0 to 3 breaks out of
            // the loop.
            if (nameIndex != 0) {
                if (nameIndex != 1) {
                    if (nameIndex != 2) {
                        if (nameIndex != 3) {
                            break;
                        }
                        // Each element is read as a non-null object through the buffered wrapper,
                        // so an element adapter that rewinds can replay it.
                        situations = new ListAdapter(new ObjectAdapter(QuayWithDeparturesSituationAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    } else {
                        // Unbuffered, so each element object is streamed straight to
                        // SubsequentEstimatedCallAdapter.
                        subsequentEstimatedCalls = new ListAdapter(new ObjectAdapter(SubsequentEstimatedCallAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    }
                } else {
                    estimatedCalls = new ListAdapter(new ObjectAdapter(QuayWithDeparturesEstimatedCallAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                }
            } else {
                typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        // Rewinds so QuayFragmentAdapter reads the quay fields from the start of the same object.
        reader.rewind();
        QuayFragment quayFragmentFromJson = QuayFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // All four fields are required, and a missing one throws here after the quay fragment has
        // already been parsed; an empty list passes, and only null fails.
        Intrinsics.checkNotNull(typename);
        Intrinsics.checkNotNull(estimatedCalls);
        Intrinsics.checkNotNull(subsequentEstimatedCalls);
        Intrinsics.checkNotNull(situations);
        return new QuayWithDeparturesFragment(typename, estimatedCalls, subsequentEstimatedCalls, situations, quayFragmentFromJson);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        writer.name("estimatedCalls");
        // A new list adapter is built on each call with the same element adapter and buffering
        // flag as in fromJson, so the written JSON has the same shape that is read.
        new ListAdapter(new ObjectAdapter(QuayWithDeparturesEstimatedCallAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getEstimatedCalls());
        writer.name("subsequentEstimatedCalls");
        new ListAdapter(new ObjectAdapter(SubsequentEstimatedCallAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getSubsequentEstimatedCalls());
        writer.name("situations");
        new ListAdapter(new ObjectAdapter(QuayWithDeparturesSituationAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getSituations());
        // The quay fields are appended to the same object after situations.
        QuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuayFragment());
    }
}
