/*
 * Converts the top-level data of the service journey query, whose only field, serviceJourney, may
 * be null. Both directions hand the field to TypenameFragmentAdapter through a NullableAdapter
 * around an ObjectAdapter built with true, so null becomes JSON null and a present object is
 * handled by the fragment adapter.
 */
package app.graphql.adapter;

import java.util.List;

import app.graphql.query.ServiceJourneyQuery;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ServiceJourneyAdapter implements Adapter {
    /**
     * fromJson treats index 0, serviceJourney, as its only known key.
     */
    private static final List RESPONSE_KEYS = CollectionsKt.listOf("serviceJourney");
    public static final ServiceJourneyAdapter INSTANCE = new ServiceJourneyAdapter();

    public void writeServiceJourney(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyQuery.Data value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serviceJourney");
        // TypenameFragmentAdapter rewinds the reader while parsing, and the true flag here differs
        // from the false used for legs and trips.
        new NullableAdapter(new ObjectAdapter(TypenameFragmentAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getServiceJourney());
    }

    private ServiceJourneyAdapter() {}

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeServiceJourney(writer, customScalarAdapters, (ServiceJourneyQuery.Data) value);
    }

    @Override
    public ServiceJourneyQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ServiceJourneyQuery.ServiceJourney serviceJourney = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // A later serviceJourney key overwrites an earlier one; reading stops at the first result
        // other than 0.
        while (reader.selectName(RESPONSE_KEYS) == 0) {
            serviceJourney = (ServiceJourneyQuery.ServiceJourney) new NullableAdapter(new ObjectAdapter(TypenameFragmentAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
        }
        // Unlike TripDataAdapter there is no null check, so a missing or null serviceJourney gives
        // Data with a null field.
        return new ServiceJourneyQuery.Data(serviceJourney);
    }
}
