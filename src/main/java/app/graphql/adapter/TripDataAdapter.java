/*
 * Converts the top-level data of the single mode trip query. In both directions its required trip
 * field is passed to SingleModeTripQueryDataAdapter through an ObjectAdapter built with false.
 */
package app.graphql.adapter;

import java.util.List;

import no.calvadex.reise.graphql.SingleModeTripQuery;
import java.io.IOException;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class TripDataAdapter implements Adapter {
    private static final List TRIP_KEYS = CollectionsKt.listOf("trip");
    public static final TripDataAdapter INSTANCE = new TripDataAdapter();

    public void writeTrip(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SingleModeTripQuery.Data value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("trip");
        // Unlike serviceJourney, there is no NullableAdapter here: trip is written as an object
        // and is expected to be non-null.
        new ObjectAdapter(SingleModeTripQueryDataAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getTrip());
    }

    private TripDataAdapter() {}

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeTrip(writer, customScalarAdapters, (SingleModeTripQuery.Data) value);
    }

    @Override
    public SingleModeTripQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Despite its name, this holds the Trip read from the trip key; it stays null until that
        // key appears.
        SingleModeTripQuery.Trip tripPatternList = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Only index 0 keeps the loop going, and a repeated trip key replaces the earlier value.
        while (reader.selectName(TRIP_KEYS) == 0) {
            tripPatternList = (SingleModeTripQuery.Trip) new ObjectAdapter(SingleModeTripQueryDataAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        // A response without trip leaves the local null, and this throws NullPointerException
        // instead of building Data.
        Intrinsics.checkNotNull(tripPatternList);
        return new SingleModeTripQuery.Data(tripPatternList);
    }
}
