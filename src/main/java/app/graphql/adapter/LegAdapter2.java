/*
 * Converts a trip leg between its JSON form and SingleModeTripQuery.Leg. writeLeg and fromJson
 * handle the same five keys: the times go through AnyAdapter, mode through ModeAdapter and
 * distance as a double, while the optional point list goes through PointsAdapter wrapped for null
 * and object handling. fromJson collects values in locals while the reader offers known keys, then
 * checks the four required ones and builds the leg.
 */
package app.graphql.adapter;

import java.util.List;

import app.graphql.adapter3.ModeAdapter;
import no.calvadex.reise.graphql.SingleModeTripQuery;
import no.calvadex.reise.graphql.type.Mode;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class LegAdapter2 implements Adapter {
    /**
     * The order here fixes the case numbers in fromJson: reordering this list without the switch assigns
     * values to the wrong fields.
     */
    private static final List LEG_KEYS = CollectionsKt.listOf("aimedStartTime", "aimedEndTime", "mode", "distance", "pointsOnLink");
    public static final LegAdapter2 INSTANCE = new LegAdapter2();

    /**
     * Emits the five fields in LEG_KEYS order without opening or closing an object, so the caller
     * wraps them; the false passed to ObjectAdapter for pointsOnLink matches the one used when
     * reading.
     */
    public void writeLeg(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SingleModeTripQuery.Leg value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("aimedStartTime");
        // One AnyAdapter serves both timestamps, so their JSON form follows whatever value the leg
        // holds.
        Adapter adapter = Adapters.AnyAdapter;
        adapter.toJson(writer, customScalarAdapters, value.getAimedStartTime());
        writer.name("aimedEndTime");
        adapter.toJson(writer, customScalarAdapters, value.getAimedEndTime());
        writer.name("mode");
        ModeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getMode());
        writer.name("distance");
        // The primitive distance is boxed because DoubleAdapter takes an object.
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getDistance()));
        writer.name("pointsOnLink");
        // NullableAdapter writes JSON null when the leg has no point list; otherwise PointsAdapter
        // writes its single field inside the object that ObjectAdapter adds.
        new NullableAdapter(new ObjectAdapter(PointsAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getPointsOnLink());
    }

    private LegAdapter2() {}

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeLeg(writer, customScalarAdapters, (SingleModeTripQuery.Leg) value);
    }

    @Override
    public SingleModeTripQuery.Leg fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Each local stays null until its key is read, and a repeated key overwrites the earlier
        // value.
        Object aimedStartTime = null;
        Object aimedEndTime = null;
        Mode mode = null;
        Double distance = null;
        SingleModeTripQuery.PointsOnLink pointsOnLink = null;
        while (true) {
            // The loop only ends in the default branch, once selectName returns something other than the
            // indexes 0 to 4.
            switch (reader.selectName(LEG_KEYS)) {
                case 0:
                    aimedStartTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    aimedEndTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    mode = ModeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    distance = (Double) Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    pointsOnLink = (SingleModeTripQuery.PointsOnLink) new NullableAdapter(new ObjectAdapter(PointsAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                // Only pointsOnLink skips the Intrinsics.checkNotNull check below and may reach the constructor
                // as null.
                default:
                    // If any of the four required keys is missing from the object, its local stays
                    // null and this check throws NullPointerException; for example, an object with
                    // aimedStartTime, aimedEndTime and distance but no mode fails at the mode
                    // check.
                    Intrinsics.checkNotNull(aimedStartTime);
                    Intrinsics.checkNotNull(aimedEndTime);
                    Intrinsics.checkNotNull(mode);
                    Intrinsics.checkNotNull(distance);
                    // distance is unboxed here and cannot be null after the checks above.
                    return new SingleModeTripQuery.Leg(aimedStartTime, aimedEndTime, mode, distance.doubleValue(), pointsOnLink);
            }
        }
    }
}
