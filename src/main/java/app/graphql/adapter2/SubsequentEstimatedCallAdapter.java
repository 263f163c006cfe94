/*
 * Converts a departure entry between JSON and QuayWithDeparturesFragment.SubsequentEstimatedCall.
 * The entry holds an expected departure time, a realtime flag, an optional destination display and
 * a service journey. fromJson fills locals by the index selectName returns. At the first unhandled
 * index, it checks the three required fields and constructs the result. write emits the same four
 * pairs in list order. QuayWithDeparturesFrontTextAdapter and ServiceJourneyAdapter handle the
 * nested display and journey objects inside ObjectAdapter, which supplies their braces, so both
 * directions depend on those adapters.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class SubsequentEstimatedCallAdapter implements Adapter {
    public static final SubsequentEstimatedCallAdapter INSTANCE = new SubsequentEstimatedCallAdapter();
    /**
     * Each name's position is the index the branches in fromJson test for. Reordering this list changes
     * which field each branch fills.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"expectedDepartureTime", "realtime", "destinationDisplay", "serviceJourney"});

    private SubsequentEstimatedCallAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // A value of any other type fails this cast with ClassCastException.
        write(writer, customScalarAdapters, (QuayWithDeparturesFragment.SubsequentEstimatedCall) value);
    }

    @Override
    public QuayWithDeparturesFragment.SubsequentEstimatedCall fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Object expectedDepartureTime = null;
        Boolean realtime = null;
        QuayWithDeparturesFragment.DestinationDisplay destinationDisplay = null;
        QuayWithDeparturesFragment.ServiceJourney serviceJourney = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                // The expected departure time is kept as whatever AnyAdapter decodes, stored as an
                // Object without parsing. A later duplicate key overwrites it.
                expectedDepartureTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                realtime = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 2) {
                // For a JSON null, NullableAdapter returns null without calling
                // QuayWithDeparturesFrontTextAdapter.
                destinationDisplay = (QuayWithDeparturesFragment.DestinationDisplay) new NullableAdapter(new ObjectAdapter(QuayWithDeparturesFrontTextAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            } else {
                // Index 3 reads serviceJourney below and loops again. Any other index finishes the
                // object. For {"expectedDepartureTime":"x","realtime":true}, the serviceJourney
                // check throws a NullPointerException because that key never appeared.
                if (index != 3) {
                    // Only expectedDepartureTime, realtime and serviceJourney go through Intrinsics.checkNotNull.
                    // destinationDisplay may stay null.
                    Intrinsics.checkNotNull(expectedDepartureTime);
                    Intrinsics.checkNotNull(realtime);
                    // realtime is unboxed only after its null check, because the constructor takes
                    // a primitive boolean.
                    boolean booleanValue = realtime.booleanValue();
                    Intrinsics.checkNotNull(serviceJourney);
                    return new QuayWithDeparturesFragment.SubsequentEstimatedCall(expectedDepartureTime, booleanValue, destinationDisplay, serviceJourney);
                }
                // serviceJourney has no NullableAdapter wrapper, so the value must be a JSON
                // object.
                serviceJourney = (QuayWithDeparturesFragment.ServiceJourney) new ObjectAdapter(ServiceJourneyAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
        }
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, using the same wrappers that fromJson reads with.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment.SubsequentEstimatedCall value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("expectedDepartureTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getExpectedDepartureTime());
        writer.name("realtime");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getRealtime());
        writer.name("destinationDisplay");
        // NullableAdapter emits a null display as a JSON null, so the key stays present in the
        // output.
        new NullableAdapter(new ObjectAdapter(QuayWithDeparturesFrontTextAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getDestinationDisplay());
        writer.name("serviceJourney");
        new ObjectAdapter(ServiceJourneyAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getServiceJourney());
    }
}
