/*
 * Serializes the location variables of a nearest stop places query as latitude, longitude and,
 * when set, maximumResults. toJson casts its argument and calls writeLocation, while fromJson
 * refuses to read.
 */
package app.graphql.adapter;

import app.graphql.query.NearestStopPlacesQuery;
import java.io.IOException;
import com.apollographql.apollo3.api.PresentAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Write-only adapter for the location input: fromJson always throws, so only toJson is usable.
 */
public final class LocationInputAdapter implements Adapter {
    public static final LocationInputAdapter INSTANCE = new LocationInputAdapter();
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        // A value of any other type fails with ClassCastException.
        writeLocation(writer, customScalarAdapters, (NearestStopPlacesQuery) obj);
    }

    @Override
    public NearestStopPlacesQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Reading this input back from a response is not supported; every call throws
        // IllegalStateException after the parameter checks.
        throw new IllegalStateException("Input type used in output position");
    }

    private LocationInputAdapter() {
    }

    /**
     * Writes fields only, with no beginObject or endObject, so the enclosing object must already
     * be open.
     */
    public void writeLocation(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NearestStopPlacesQuery location) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(location, "value");
        writer.name("latitude");
        // The same double adapter writes both coordinates.
        Adapter adapter = Adapters.DoubleAdapter;
        adapter.toJson(writer, customScalarAdapters, location.getLatitude());
        writer.name("longitude");
        adapter.toJson(writer, customScalarAdapters, location.getLongitude());
        // Only written when the optional variable is present.
        if (location.getMaximumResults() instanceof Optional.Present) {
            writer.name("maximumResults");
            // PresentAdapter unwraps the Present value and hands its content to the nullable int
            // adapter, so Present(null) writes maximumResults as null, while an absent value
            // leaves the key out of the JSON entirely.
            new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present) location.getMaximumResults());
        }
    }
}
