/*
 * Converts ServiceJourneyFragment.SituationRef, a __typename paired with a SituationFragment from
 * the same JSON object. fromJson reads __typename, rewinds, and lets SituationFragmentAdapter
 * parse the whole object. write emits __typename and then the fragment's members.
 * ServiceJourneyFragmentAdapter2 applies it to each situations element through a buffered
 * ObjectAdapter.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;
import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

public final class ServiceJourneySituationAdapter implements Adapter {

    /**
     * Single shared instance; only the constant name list is held.
     */
    public static final ServiceJourneySituationAdapter INSTANCE = new ServiceJourneySituationAdapter();

    /**
     * Only __typename is selected here; every other field is left for SituationFragmentAdapter.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (ServiceJourneyFragment.SituationRef) value);
    }

    @Override
    public ServiceJourneyFragment.SituationRef fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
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
            // A missing __typename fails here, after the fragment has been read.
            Intrinsics.checkNotNull(typename);
            return new ServiceJourneyFragment.SituationRef(typename, situationFragment);
        }
    }


    /**
     * Writes members only; the element wrapper supplies the braces.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyFragment.SituationRef value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        SituationFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSituationFragment());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private ServiceJourneySituationAdapter() {}

}
