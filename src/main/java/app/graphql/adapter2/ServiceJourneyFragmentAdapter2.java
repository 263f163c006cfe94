/*
 * Converts ServiceJourneyFragment, a six-field object: id, privateCode, line, situations,
 * wheelchairAccessible and notices. Scalars go through the string adapters, and
 * wheelchairAccessible goes through a nullable ScalarEnumAdapter. line goes through
 * ServiceJourneyFragmentAdapter, and situations and notices are arrays of objects handled by
 * ServiceJourneySituationAdapter and NoticeAdapter. No __typename is read and nothing is rewound
 * here. ServiceJourneyWithEstimatedCallsAdapter calls it after its own rewind to read the rest of
 * the same object.
 */
package app.graphql.adapter2;

import java.util.List;

import app.graphql.adapter3.ScalarEnumAdapter;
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

public final class ServiceJourneyFragmentAdapter2 implements Adapter {

    /**
     * Single shared instance; only the constant name list is held.
     */
    public static final ServiceJourneyFragmentAdapter2 INSTANCE = new ServiceJourneyFragmentAdapter2();

    /**
     * The list index selects the branch in fromJson, from 0 for id to 5 for notices. Keep the branches
     * and the write order in step with it.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id","privateCode","line","situations","wheelchairAccessible","notices");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (ServiceJourneyFragment) value);
    }

    @Override
    public ServiceJourneyFragment fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Each local stays null until its name is seen; the end of fromJson decides which nulls
        // are allowed.
        String id = null;
        String privateCode = null;
        ServiceJourneyFragment.LineRef  line = null;
        List situations = null;
        app.model.WheelchairBoarding wheelchairAccessible = null;
        List notices = null;

        // No branch uses continue; each one falls to the end of the loop body, and only a result
        // outside 0 to 5 builds the result.
        while (true) {
            int index = reader2.selectName(RESPONSE_NAMES);
            if (index == 0) {
                id = (String)Adapters.StringAdapter.fromJson(reader2, customScalarAdapters);
            } else if (index == 1) {
                privateCode = (String)Adapters.NullableStringAdapter.fromJson(reader2, customScalarAdapters);
            } else if (index == 2) {
                // Wrapped in a buffered ObjectAdapter, so line is read as a nested object.
                line = (ServiceJourneyFragment.LineRef)new ObjectAdapter(ServiceJourneyFragmentAdapter.INSTANCE, true).fromJson(reader2, customScalarAdapters);
            } else if (index == 3) {
                // Neither the list nor its elements is wrapped in NullableAdapter, so these
                // wrappers do not accept a JSON null for situations or for an element.
                situations = new ListAdapter(new ObjectAdapter(ServiceJourneySituationAdapter.INSTANCE, true)).fromJson(reader2, customScalarAdapters);
            } else if (index == 4) {
                // A JSON null here gives a null wheelchairAccessible, which the constructor call
                // below accepts.
                wheelchairAccessible = (app.model.WheelchairBoarding)new NullableAdapter(ScalarEnumAdapter.INSTANCE).fromJson(reader2, customScalarAdapters);
            } else if (index == 5) {
                // Unlike line and situations, the ObjectAdapter here is created with false, so
                // each notice is read straight from the stream without buffering.
                notices = (List)new ListAdapter(
                        new ObjectAdapter(
                                NoticeAdapter.INSTANCE, false)).fromJson(reader2, customScalarAdapters);
            } else {
                // id, line, situations and notices are required; privateCode and
                // wheelchairAccessible may stay null. Example: an object with "id", "line",
                // "situations":[] and "notices":[] but no "privateCode" yields privateCode null.
                Intrinsics.checkNotNull(id);
                 Intrinsics.checkNotNull(line);
                 Intrinsics.checkNotNull(situations);
                 Intrinsics.checkNotNull(notices);
                return new ServiceJourneyFragment(id, privateCode, line, situations,
                        wheelchairAccessible, notices);
            }
        }

    }

    /**
     * Writes all six members in the order of RESPONSE_NAMES, inside an object the caller has
     * opened.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("privateCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPrivateCode());
        writer.name("line");
        // Uses the same wrappers as fromJson, so each written field reads back through the
        // matching branch.
        new ObjectAdapter(ServiceJourneyFragmentAdapter.INSTANCE, true).toJson(writer, customScalarAdapters, value.getLine());
        writer.name("situations");
        new ListAdapter(
                new ObjectAdapter(ServiceJourneySituationAdapter.INSTANCE, true)
        ).toJson(writer, customScalarAdapters, value.getSituations());
        writer.name("wheelchairAccessible");
        // A null wheelchairAccessible is written as JSON null through NullableAdapter.
        new NullableAdapter(ScalarEnumAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getWheelchairAccessible());
        writer.name("notices");
        new ListAdapter(new ObjectAdapter(NoticeAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getNotices());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private ServiceJourneyFragmentAdapter2() {}
}
