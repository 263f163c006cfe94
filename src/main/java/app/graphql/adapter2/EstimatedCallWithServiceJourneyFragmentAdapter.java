/*
 * Converts EstimatedCallWithServiceJourneyFragment, which holds a __typename, a nested
 * serviceJourney object and an EstimatedCallFragment read from the same JSON object. fromJson
 * gathers __typename and serviceJourney, the latter through
 * EstimatedCallWithServiceJourneyFragmentAdapter2 in a buffered ObjectAdapter. It then rewinds so
 * EstimatedCallFragmentAdapter can read the whole object. write follows the same order, so output
 * read back through fromJson lands in the same fields.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithServiceJourneyFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

public final class EstimatedCallWithServiceJourneyFragmentAdapter implements Adapter {

    /**
     * Single shared instance; only the constant name list is held.
     */
    public static final EstimatedCallWithServiceJourneyFragmentAdapter INSTANCE = new EstimatedCallWithServiceJourneyFragmentAdapter();

    /**
     * Index 0 is __typename and 1 is serviceJourney, matching the branches in fromJson.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename", "serviceJourney");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (EstimatedCallWithServiceJourneyFragment) value);
    }

    @Override
    public EstimatedCallWithServiceJourneyFragment fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Holds the nested object; it stays null if "serviceJourney" never appears, and the check
        // below then fails.
        EstimatedCallWithServiceJourneyFragment.ServiceJourney2 serviceJourney = null;
        while (true) {
            int index = reader2.selectName(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)Adapters.StringAdapter.fromJson(reader2, customScalarAdapters);
                continue;
            } else if (index == 1) {
                // Buffering (true) lets the wrapped adapter work on its own copy of the nested
                // object. A fresh wrapper is created per read.
                serviceJourney = (EstimatedCallWithServiceJourneyFragment.ServiceJourney2)new ObjectAdapter(
                                EstimatedCallWithServiceJourneyFragmentAdapter2.INSTANCE, true)
                        .fromJson(reader2, customScalarAdapters);
            }else {
                // rewind so the fragment adapter reads the same object
                reader2.rewind();
                EstimatedCallFragment estimatedCallFragment =  EstimatedCallFragmentAdapter.INSTANCE.fromJson(reader2, customScalarAdapters);
                // Both required values are verified only after the call fragment has been parsed,
                // so a missing field fails after all reading is done.
                Intrinsics.checkNotNull(typename);
                Intrinsics.checkNotNull(serviceJourney);
                return new EstimatedCallWithServiceJourneyFragment(typename, serviceJourney, estimatedCallFragment);
            }

        }
    }


    /**
     * Writes members only; the caller must have opened the enclosing object, as an ObjectAdapter
     * wrapper does.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatedCallWithServiceJourneyFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        writer.name("serviceJourney");
        // Same wrapper as in fromJson, so serviceJourney gets its own braces.
        new ObjectAdapter(EstimatedCallWithServiceJourneyFragmentAdapter2.INSTANCE, true).toJson(writer, customScalarAdapters, value.getServiceJourney());
        // write puts the call fields into this object without a field name, which is how fromJson
        // reads them.
        EstimatedCallFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallFragment());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private EstimatedCallWithServiceJourneyFragmentAdapter() {}

}
