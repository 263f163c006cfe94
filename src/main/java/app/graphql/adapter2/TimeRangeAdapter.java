package app.graphql.adapter2;

import api.Adapter;
import api.Adapters;
import api.CustomScalarAdapters;
import api.NullableAdapter;
import collections.CollectionsKt;
import internal.Intrinsics;
import java.util.List;
import json.JsonReader;
import json.JsonWriter;
import no.calvadex.reise.graphql.fragment.SituationFragment;

/**
 * Adapter for the validity period of {@link SituationFragment}.
 */
public final class TimeRangeAdapter implements Adapter {
    public static final TimeRangeAdapter INSTANCE = new TimeRangeAdapter();

    /**
     * Index 0 is "startTime" and 1 is "endTime".
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"startTime", "endTime"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        write(writer, customScalarAdapters, (SituationFragment.ValidityPeriod) obj);
    }

    @Override
    public SituationFragment.ValidityPeriod fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Times are kept as untyped objects read by NullableAnyAdapter, so their Java type follows
        // whatever the JSON holds.
        Object startTime = null;
        Object endTime = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                startTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 1) {
                // Nothing is required here, and a period with neither time still builds.
                return new SituationFragment.ValidityPeriod(startTime, endTime);
            } else {
                endTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.ValidityPeriod value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("startTime");
        // Both times are always written, as JSON null when absent.
        NullableAdapter nullableAny = Adapters.NullableAnyAdapter;
        nullableAny.toJson(writer, customScalarAdapters, value.getStartTime());
        writer.name("endTime");
        nullableAny.toJson(writer, customScalarAdapters, value.getEndTime());
    }

    private TimeRangeAdapter() {}
}
