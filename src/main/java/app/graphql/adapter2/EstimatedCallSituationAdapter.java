/*
 * Reads and writes EstimatedCallFragment.Situation, which pairs a __typename with a
 * SituationFragment taken from the same JSON object. fromJson reads __typename first, then rewinds
 * and hands the whole object to SituationFragmentAdapter, so the object is read twice. write emits
 * __typename and lets SituationFragmentAdapter.write add its members to the same open object.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

/**
 * Same shape as ServiceJourneySituationAdapter, but it builds EstimatedCallFragment.Situation.
 */
public final class EstimatedCallSituationAdapter implements Adapter {

    /**
     * Single shared instance; only the constant name list is held.
     */
    public static final EstimatedCallSituationAdapter INSTANCE = new EstimatedCallSituationAdapter();

    /**
     * Only __typename is picked out here; every other field is left for SituationFragmentAdapter.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (EstimatedCallFragment.Situation) value);
    }

    @Override
    public EstimatedCallFragment.Situation fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while(true) {
            int index = reader2.selectName(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)Adapters.StringAdapter.fromJson(reader2, customScalarAdapters);
                continue;
            }
            // rewind so the fragment adapter reads the same object
            reader2.rewind();
            SituationFragment situationFragment =  SituationFragmentAdapter.INSTANCE.fromJson(reader2, customScalarAdapters);
            // Checked only after the fragment parse, so a response without __typename fails here
            // even when the fragment itself parsed.
            Intrinsics.checkNotNull(typename);
            return new EstimatedCallFragment.Situation(typename, situationFragment);
        }
    }


    /**
     * Adds members only; the caller must already have opened the object.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatedCallFragment.Situation value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
        // The fragment fields follow __typename inside the same object, matching how fromJson reads them.
        SituationFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSituationFragment());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private EstimatedCallSituationAdapter() {}

}
