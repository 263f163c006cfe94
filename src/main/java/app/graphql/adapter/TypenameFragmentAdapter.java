/*
 * Converts a service journey object whose __typename sits beside the fields of the
 * ServiceJourneyWithEstimatedCalls fragment in one flat JSON object. Writing puts __typename first
 * and then lets the fragment adapter add its fields to the same object. Reading takes __typename
 * in a first pass, rewinds, and lets the fragment adapter read the object again from its start.
 * ServiceJourneyAdapter reaches this class through an ObjectAdapter built with true.
 */
package app.graphql.adapter;

import java.util.List;

import app.graphql.adapter2.ServiceJourneyWithEstimatedCalls;
import app.graphql.adapter2.ServiceJourneyWithEstimatedCallsAdapter;
import app.graphql.query.ServiceJourneyQuery;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class TypenameFragmentAdapter implements Adapter {
    private static final List TYPENAME_KEYS = CollectionsKt.listOf("__typename");
    public static final TypenameFragmentAdapter INSTANCE = new TypenameFragmentAdapter();

    public void writeTypenameFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyQuery.ServiceJourney value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
        // The fragment's fields are written straight into the current object, not nested under a
        // key.
        ServiceJourneyWithEstimatedCallsAdapter.INSTANCE.write(writer, customScalarAdapters, value.getServiceJourneyWithEstimatedCallsFragment());
    }

    private TypenameFragmentAdapter() {}

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeTypenameFragment(writer, customScalarAdapters, (ServiceJourneyQuery.ServiceJourney) value);
    }

    @Override
    public ServiceJourneyQuery.ServiceJourney fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String typename = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // This first pass only looks for __typename; any other result from selectName ends it.
        while (reader.selectName(TYPENAME_KEYS) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // The fragment is read from the same object again.
        reader.rewind();
        ServiceJourneyWithEstimatedCalls fragment = ServiceJourneyWithEstimatedCallsAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // The check runs after the fragment is read, so a missing __typename still lets the
        // fragment parse before NullPointerException is thrown.
        Intrinsics.checkNotNull(typename);
        return new ServiceJourneyQuery.ServiceJourney(typename, fragment);
    }
}
