/*
 * Converts a situation's validity period, a start time and an end time, between response JSON and
 * SituationFragment.ValidityPeriod. Both times are read and written through NullableAnyAdapter and
 * kept as the plain objects it produces, with no conversion to date or time types, and either time
 * may be null. SituationFragmentAdapter wraps this adapter in an ObjectAdapter that opens and
 * closes the surrounding object.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;

/**
 * Adapter for the validity period of {@link SituationFragment}.
 */
public final class TimeRangeAdapter implements Adapter {
    public static final TimeRangeAdapter INSTANCE = new TimeRangeAdapter();

    /**
     * selectName returns positions in this list: index 0 is startTime and index 1 is endTime.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"startTime", "endTime"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        write(writer, customScalarAdapters, (SituationFragment.ValidityPeriod) obj);
    }

    @Override
    public SituationFragment.ValidityPeriod fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Typed as Object because NullableAnyAdapter returns whatever JSON value is present, such
        // as a string or a number, or null.
        Object startTime = null;
        Object endTime = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                startTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 1) {
                return new SituationFragment.ValidityPeriod(startTime, endTime);
            } else {
                endTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.ValidityPeriod value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("startTime");
        NullableAdapter nullableAny = Adapters.NullableAnyAdapter;
        nullableAny.toJson(writer, customScalarAdapters, value.getStartTime());
        writer.name("endTime");
        // A null time is written as JSON null, so both keys always appear.
        nullableAny.toJson(writer, customScalarAdapters, value.getEndTime());
    }

    private TimeRangeAdapter() {}
}
