/*
 * Converts ServiceJourneyWithEstimatedCalls.EstimatedCall2, a __typename plus an
 * EstimatedCallWithQuayFragment taken from the same object. fromJson reads __typename, rewinds,
 * and hands the object to EstimatedCallWithQuayFragmentAdapter, which rewinds again for
 * EstimatedCallFragmentAdapter, so one JSON object passes through three readers in turn.
 * ServiceJourneyWithEstimatedCallsAdapter applies this adapter to each element of its
 * estimatedCalls list.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

public final class ServiceJourneyEstimatedCallAdapter implements Adapter {

    /**
     * Single shared instance; only the constant name list is held.
     */
    public static final ServiceJourneyEstimatedCallAdapter INSTANCE = new ServiceJourneyEstimatedCallAdapter();

    /**
     * Only __typename is read here; the remaining fields go to
     * EstimatedCallWithQuayFragmentAdapter.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (ServiceJourneyWithEstimatedCalls.EstimatedCall2) value);
    }

    @Override
    public ServiceJourneyWithEstimatedCalls.EstimatedCall2 fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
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
            EstimatedCallWithQuayFragment estimatedCallWithQuayFragment =  EstimatedCallWithQuayFragmentAdapter.INSTANCE.fromJson(reader2, customScalarAdapters);
            // A missing __typename fails only after the nested fragment has been parsed.
            Intrinsics.checkNotNull(typename);
            return new ServiceJourneyWithEstimatedCalls.EstimatedCall2(typename, estimatedCallWithQuayFragment);
        }
    }


    /**
     * Adds members to the caller's open object: this type's __typename, then every member the
     * fragment adapter writes.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyWithEstimatedCalls.EstimatedCall2 value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        EstimatedCallWithQuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithQuayFragment());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private ServiceJourneyEstimatedCallAdapter() {}

}
