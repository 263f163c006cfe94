/*
 * Converts the point-list object of a leg to and from JSON, handling its single points key as a
 * nullable string. LegAdapter2 reaches it through NullableAdapter and ObjectAdapter for the leg's
 * pointsOnLink.
 */
package app.graphql.adapter;

import java.util.List;

import no.calvadex.reise.graphql.SingleModeTripQuery;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PointsAdapter implements Adapter {
    /**
     * Index 0 in this list is the only case fromJson accepts.
     */
    private static final List POINTS_KEYS = CollectionsKt.listOf("points");
    public static final PointsAdapter INSTANCE = new PointsAdapter();

    public void writePoints(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SingleModeTripQuery.PointsOnLink value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("points");
        // A null points value is written as JSON null rather than skipped.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPoints());
    }

    private PointsAdapter() {}

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writePoints(writer, customScalarAdapters, (SingleModeTripQuery.PointsOnLink) value);
    }

    @Override
    public SingleModeTripQuery.PointsOnLink fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String points = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Loops while the next key is points; any other result from selectName ends reading, and a
        // repeated points key keeps the last value.
        while (reader.selectName(POINTS_KEYS) == 0) {
            points = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
        // There is no null check, so an object without points yields a PointsOnLink whose points
        // is null.
        return new SingleModeTripQuery.PointsOnLink(points);
    }
}
