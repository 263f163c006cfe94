/*
 * Serializes a service journey query's id and date variables into an Apollo JSON writer. toJson
 * casts its argument and hands it to writeJourneyIdDate, which emits both fields into an object
 * the caller has already opened, while fromJson refuses to read.
 */
package app.graphql.adapter;

import app.graphql.query.ServiceJourneyQuery;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Write-only adapter for the journey id and date variables; fromJson always throws.
 */
public final class JourneyIdDateAdapter implements Adapter {
    /**
     * Shared instance; the constructor is private, so every caller goes through this field.
     */
    public static final JourneyIdDateAdapter INSTANCE = new JourneyIdDateAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // A value that is not a ServiceJourneyQuery fails here with ClassCastException before any
        // field is written.
        writeJourneyIdDate(writer, customScalarAdapters, (ServiceJourneyQuery) value);
    }

    @Override
    public ServiceJourneyQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeJourneyIdDate(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyQuery serviceJourneyQuery) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(serviceJourneyQuery, "value");
        writer.name("id");
        // The id goes through the non-null string adapter, while date uses AnyAdapter, so whatever
        // object getDate returns is written according to its runtime type.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, serviceJourneyQuery.getId());
        writer.name("date");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, serviceJourneyQuery.getDate());
    }

    private JourneyIdDateAdapter() {}
}
