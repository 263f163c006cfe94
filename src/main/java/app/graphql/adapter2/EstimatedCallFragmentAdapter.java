/*
 * Converts an estimated call between JSON and EstimatedCallFragment, covering its stop, times,
 * realtime flags, date, destination display, and its situation and notice lists. fromJson stores
 * each field in a local as selectName reports the field's position in RESPONSE_NAMES. At the end
 * of the object it checks the required fields and builds the fragment in one constructor call.
 * write emits the same fifteen fields in list order, each with the same adapter chain, so the two
 * directions stay symmetric. Nested objects go to other adapters in this package through
 * ObjectAdapter, which adds their braces.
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

import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class EstimatedCallFragmentAdapter implements Adapter {
    /**
     * A single shared instance, kept unique by the private constructor. The adapter holds no
     * per-call state.
     */
    public static final EstimatedCallFragmentAdapter INSTANCE = new EstimatedCallFragmentAdapter();
    /**
     * Positions 0–14 are the switch cases in fromJson. Any change here must be matched in the switch and
     * in write.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"quay", "aimedArrivalTime", "expectedArrivalTime", "actualArrivalTime", "aimedDepartureTime", "expectedDepartureTime", "actualDepartureTime", "realtime", "forBoarding", "forAlighting", "cancellation", "date", "destinationDisplay", "situations", "notices"});

    private EstimatedCallFragmentAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // A value that is not an EstimatedCallFragment fails this cast with ClassCastException
        // before anything is written.
        write(writer, customScalarAdapters, (EstimatedCallFragment) value);
    }

    @Override
    public EstimatedCallFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every field starts as null so that a missing key can be detected in the default branch.
        // The booleans are boxed for the same reason.
        Boolean realtime = null;
        EstimatedCallFragment.Quay quay = null;
        Object aimedArrivalTime = null;
        Object expectedArrivalTime = null;
        Object actualArrivalTime = null;
        Object aimedDepartureTime = null;
        Object expectedDepartureTime = null;
        Object actualDepartureTime = null;
        Boolean forBoarding = null;
        Boolean forAlighting = null;
        Boolean cancellation = null;
        Object date = null;
        EstimatedCallFragment.DestinationDisplay destinationDisplay = null;
        List situations = null;
        List notices = null;
        while (true) {
            // A key that appears twice overwrites the earlier value, because every case simply
            // reassigns its local.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // EstimatedCallIdAdapter reads the quay object inside ObjectAdapter, which
                    // consumes the braces. Unlike destinationDisplay, quay has no NullableAdapter
                    // wrapper.
                    quay = (EstimatedCallFragment.Quay) new ObjectAdapter(EstimatedCallIdAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // The times and the date go through AnyAdapter, which keeps whatever JSON
                    // value it decodes as a plain Object. The fragment therefore receives the raw
                    // value rather than a parsed time.
                    aimedArrivalTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    expectedArrivalTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    // The actual arrival and departure times use NullableAnyAdapter, while the aimed and
                    // expected times use AnyAdapter. Keep this pairing the same in write.
                    actualArrivalTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    aimedDepartureTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    expectedDepartureTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    actualDepartureTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    // BooleanAdapter is the non-null boolean reader. All four flags are required
                    // and are unboxed in the default branch.
                    realtime = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    forBoarding = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    forAlighting = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    cancellation = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    date = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    // NullableAdapter returns null for a JSON null before ObjectAdapter sees it.
                    // This is why destinationDisplay may be null in the built fragment.
                    destinationDisplay = (EstimatedCallFragment.DestinationDisplay) new NullableAdapter(new ObjectAdapter(DestinationDisplayAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 13:
                    // situations wraps its adapter with ObjectAdapter(..., true), and notices uses
                    // ObjectAdapter(..., false). write builds the same wrappers.
                    situations = new ListAdapter(new ObjectAdapter(EstimatedCallSituationAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    break;
                case 14:
                    // notices uses NoticeAdapter2, not the NoticeAdapter in this package. The list
                    // has no NullableAdapter wrapper, so the value must be a JSON array.
                    notices = new ListAdapter(new ObjectAdapter(NoticeAdapter2.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                // The first index outside 0–14 ends the read. actualArrivalTime,
                // actualDepartureTime and destinationDisplay skip Intrinsics.checkNotNull and may stay null.
                default:
                    // Each checkNotNull throws a NullPointerException if its required key was
                    // absent, so a partial object never yields a fragment. For example, an object
                    // lacking realtime passes the earlier checks and then stops at the realtime
                    // check.
                    Intrinsics.checkNotNull(quay);
                    Intrinsics.checkNotNull(aimedArrivalTime);
                    Intrinsics.checkNotNull(expectedArrivalTime);
                    Intrinsics.checkNotNull(aimedDepartureTime);
                    Intrinsics.checkNotNull(expectedDepartureTime);
                    Intrinsics.checkNotNull(realtime);
                    // Each Boolean local is unboxed only after its null check, because the
                    // constructor takes primitive booleans.
                    boolean booleanValue = realtime.booleanValue();
                    Intrinsics.checkNotNull(forBoarding);
                    boolean booleanValue2 = forBoarding.booleanValue();
                    Intrinsics.checkNotNull(forAlighting);
                    boolean booleanValue3 = forAlighting.booleanValue();
                    Intrinsics.checkNotNull(cancellation);
                    boolean booleanValue4 = cancellation.booleanValue();
                    Intrinsics.checkNotNull(date);
                    Intrinsics.checkNotNull(situations);
                    Intrinsics.checkNotNull(notices);
                    // The argument order follows the constructor, not the order the locals are
                    // declared in. For example, realtime is declared first but passed eighth.
                    return new EstimatedCallFragment(quay, aimedArrivalTime, expectedArrivalTime, actualArrivalTime, aimedDepartureTime, expectedDepartureTime, actualDepartureTime, booleanValue, booleanValue2, booleanValue3, booleanValue4, date, destinationDisplay, situations, notices);
            }
        }
    }

    /**
     * Writes only name/value pairs. The enclosing object braces come from the caller.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatedCallFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("quay");
        // Each nested value is written with the same adapter chain that its case in fromJson reads
        // with, so output from write can be fed back into fromJson.
        new ObjectAdapter(EstimatedCallIdAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getQuay());
        writer.name("aimedArrivalTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getAimedArrivalTime());
        writer.name("expectedArrivalTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getExpectedArrivalTime());
        writer.name("actualArrivalTime");
        // NullableAnyAdapter writes a JSON null when the actual time is missing, so the key still
        // appears in the output.
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.getActualArrivalTime());
        writer.name("aimedDepartureTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getAimedDepartureTime());
        writer.name("expectedDepartureTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getExpectedDepartureTime());
        writer.name("actualDepartureTime");
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.getActualDepartureTime());
        writer.name("realtime");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getRealtime());
        writer.name("forBoarding");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getForBoarding());
        writer.name("forAlighting");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getForAlighting());
        writer.name("cancellation");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getCancellation());
        writer.name("date");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getDate());
        writer.name("destinationDisplay");
        // NullableAdapter turns a null destinationDisplay into a JSON null, so the null never
        // reaches DestinationDisplayAdapter.write, whose value check would throw.
        new NullableAdapter(new ObjectAdapter(DestinationDisplayAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getDestinationDisplay());
        writer.name("situations");
        // The two list fields are written with the same wrappers that fromJson reads with.
        new ListAdapter(new ObjectAdapter(EstimatedCallSituationAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getSituations());
        writer.name("notices");
        new ListAdapter(new ObjectAdapter(NoticeAdapter2.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getNotices());
    }
}
