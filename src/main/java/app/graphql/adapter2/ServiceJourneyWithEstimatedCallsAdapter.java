/*
 * Converts ServiceJourneyWithEstimatedCalls. fromJson reads __typename and the estimatedCalls
 * array, whose elements go through ServiceJourneyEstimatedCallAdapter. It then rewinds and lets
 * ServiceJourneyFragmentAdapter2 read the journey fields from the same object. write emits
 * __typename, the array, then the journey members, in the order fromJson consumes them.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

public final class ServiceJourneyWithEstimatedCallsAdapter implements Adapter {

    /**
     * Single shared instance; only the constant name list is held.
     */
    public static final ServiceJourneyWithEstimatedCallsAdapter INSTANCE = new ServiceJourneyWithEstimatedCallsAdapter();

    /**
     * Index 0 is __typename and 1 is estimatedCalls, the two branches in fromJson.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename", "estimatedCalls");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (ServiceJourneyWithEstimatedCalls) value);
    }

    @Override
    public ServiceJourneyWithEstimatedCalls fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        List estimatedCalls = null;
        while (true) {
            int index = reader2.selectName(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)Adapters.StringAdapter.fromJson(reader2, customScalarAdapters);
                continue;
            } else if (index == 1) {
                // The outer NullableAdapter lets the whole field be JSON null, and the inner one
                // lets single elements be null. Example: "estimatedCalls":[null,{...}] yields a
                // two-element list whose first entry is null. Each element object is buffered for
                // the rewinds inside ServiceJourneyEstimatedCallAdapter.
                estimatedCalls = (List)new NullableAdapter(
                        new ListAdapter(
                                new NullableAdapter(
                                        new ObjectAdapter(ServiceJourneyEstimatedCallAdapter.INSTANCE, true)
                                )
                        )
                ).fromJson(reader2, customScalarAdapters);

            }else {
                // rewind so the fragment adapter reads the same object
                reader2.rewind();
                ServiceJourneyFragment serviceJourneyFragment =  ServiceJourneyFragmentAdapter2.INSTANCE.fromJson(reader2, customScalarAdapters);
                // Only __typename is checked; an absent estimatedCalls stays null, which the
                // holder allows.
                Intrinsics.checkNotNull(typename);
                return new ServiceJourneyWithEstimatedCalls(typename, estimatedCalls, serviceJourneyFragment);
            }

        }
    }


    /**
     * Writes members only, into an object the caller has opened.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyWithEstimatedCalls value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        writer.name("estimatedCalls");
        // Mirrors the read wrappers, so a null list or null element is written as JSON null.
        new NullableAdapter(
                new ListAdapter(
                        new NullableAdapter(
                                new ObjectAdapter(ServiceJourneyEstimatedCallAdapter.INSTANCE, true)
                        )
                )
        ).toJson(writer, customScalarAdapters, value.getEstimatedCalls());
        // Appends the six journey members to this same object, the object fromJson rewinds over.
        ServiceJourneyFragmentAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getServiceJourneyFragment());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private ServiceJourneyWithEstimatedCallsAdapter() {}

}
