/*
 * Converts a traffic situation between GraphQL response JSON and SituationFragment, handing each
 * nested field to its own adapter in this package. fromJson walks the fields of the current object
 * with selectName and decodes each through a chain of ListAdapter, NullableAdapter and
 * ObjectAdapter that matches the field's nullability; it then checks the required fields and
 * builds the fragment. write emits all ten fields in the order of RESPONSE_NAMES, using the same
 * chains. Summary items are buffered because TypedMultilingualStringAdapter rewinds over each
 * object to read it twice; description and advice items are wrapped the same way.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

/**
 * Adapter for the GraphQL fragment {@link SituationFragment}.
 */
public final class SituationFragmentAdapter implements Adapter {
    public static final SituationFragmentAdapter INSTANCE = new SituationFragmentAdapter();

    /**
     * The switch cases in fromJson use positions in this list, from 0 for id through 9 for
     * infoLinks; the key at index 3 is "description", which is stored in the local descriptions.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "situationNumber", "summary", "description", "advice", "lines", "quays", "stopPlaces", "validityPeriod", "infoLinks"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        write(writer, customScalarAdapters, (SituationFragment) obj);
    }

    @Override
    public SituationFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String situationNumber = null;
        List summary = null;
        List descriptions = null;
        List advice = null;
        List lines = null;
        List quays = null;
        List stopPlaces = null;
        SituationFragment.ValidityPeriod validityPeriod = null;
        List infoLinks = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    situationNumber = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    // With buffered set to true, ObjectAdapter reads each summary object through a
                    // rewindable reader. TypedMultilingualStringAdapter needs this because it
                    // rewinds to read value and language after __typename.
                    summary = new ListAdapter(new ObjectAdapter(TypedMultilingualStringAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    descriptions = new ListAdapter(new ObjectAdapter(SituationFragmentTypeAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    advice = new ListAdapter(new ObjectAdapter(SituationTypenameAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    // The lines list itself is required, but individual entries may be JSON null
                    // because the NullableAdapter sits inside the ListAdapter.
                    lines = new ListAdapter(new NullableAdapter(new ObjectAdapter(SituationLineAdapter.INSTANCE, false))).fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    // quays and stopPlaces are required lists of non-null objects, each read in
                    // one forward pass.
                    quays = new ListAdapter(new ObjectAdapter(SituationQuayAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    stopPlaces = new ListAdapter(new ObjectAdapter(IdNameFragmentAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    // validityPeriod may be null; otherwise TimeRangeAdapter reads its start and
                    // end times.
                    validityPeriod = (SituationFragment.ValidityPeriod) new NullableAdapter(new ObjectAdapter(TimeRangeAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    // infoLinks is the reverse of lines: the whole list may be null, but its
                    // entries may not.
                    infoLinks = (List) new NullableAdapter(new ListAdapter(new ObjectAdapter(SituationLinkAdapter.INSTANCE, false))).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Seven fields are required. situationNumber, validityPeriod and infoLinks may
                    // be absent or null and are passed on as null, while a missing required field
                    // fails here with an exception.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(summary);
                    Intrinsics.checkNotNull(descriptions);
                    Intrinsics.checkNotNull(advice);
                    Intrinsics.checkNotNull(lines);
                    Intrinsics.checkNotNull(quays);
                    Intrinsics.checkNotNull(stopPlaces);
                    return new SituationFragment(id, situationNumber, summary, descriptions, advice, lines, quays, stopPlaces, validityPeriod, infoLinks);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Every field is written, nulls included, so the output always carries all ten keys in
        // list order.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("situationNumber");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getSituationNumber());
        writer.name("summary");
        new ListAdapter(new ObjectAdapter(TypedMultilingualStringAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getSummary());
        writer.name("description");
        new ListAdapter(new ObjectAdapter(SituationFragmentTypeAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getDescription());
        writer.name("advice");
        new ListAdapter(new ObjectAdapter(SituationTypenameAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getAdvice());
        writer.name("lines");
        // Null entries in lines are written as JSON null through the inner NullableAdapter.
        new ListAdapter(new NullableAdapter(new ObjectAdapter(SituationLineAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, value.getLines());
        writer.name("quays");
        new ListAdapter(new ObjectAdapter(SituationQuayAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getQuays());
        writer.name("stopPlaces");
        new ListAdapter(new ObjectAdapter(IdNameFragmentAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getStopPlaces());
        writer.name("validityPeriod");
        new NullableAdapter(new ObjectAdapter(TimeRangeAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getValidityPeriod());
        writer.name("infoLinks");
        new NullableAdapter(new ListAdapter(new ObjectAdapter(SituationLinkAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, value.getInfoLinks());
    }

    private SituationFragmentAdapter() {}
}
