/*
 * Reads and writes EstimatedCallWithServiceJourneyFragment.ServiceJourney2, which pairs the
 * object's "__typename" with a ServiceJourneyFragment parsed from the same JSON object. fromJson
 * first scans for "__typename", then rewinds and hands the whole object to
 * ServiceJourneyFragmentAdapter2. write emits "__typename" and then lets that adapter append its
 * keys beside it, so both directions work on one flat object.
 */
package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.EstimatedCallWithServiceJourneyFragment;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class EstimatedCallWithServiceJourneyFragmentAdapter2 implements Adapter {

    /**
     * Only "__typename" is matched here; every other key belongs to the fragment and is read by
     * ServiceJourneyFragmentAdapter2 after the rewind.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    public static final EstimatedCallWithServiceJourneyFragmentAdapter2 INSTANCE = new EstimatedCallWithServiceJourneyFragmentAdapter2();

    private EstimatedCallWithServiceJourneyFragmentAdapter2() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (EstimatedCallWithServiceJourneyFragment.ServiceJourney2) value);
    }

    @Override
    public EstimatedCallWithServiceJourneyFragment.ServiceJourney2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // typename stays null until the "__typename" key has been read.
        String typename = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        while (true) {
            // This copy is taken before the next key is selected, so it trails typename by one
            // pass. The default branch does not assign typename, so the copy it returns still
            // holds the value read earlier. Example: on pass one selectName gives 0 and typename
            // becomes T; on pass two readTypename copies T, selectName gives another index, and T
            // is returned.
            String readTypename = typename;
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // read the fragment fields from the start of the object
                    reader.rewind();
                    ServiceJourneyFragment serviceJourneyFragment = ServiceJourneyFragmentAdapter2.INSTANCE.fromJson(reader, customScalarAdapters);
                    // If "__typename" was absent, readTypename is still null here, and
                    // checkNotNull throws after the fragment has already been parsed.
                    Intrinsics.checkNotNull(readTypename);
                    return new EstimatedCallWithServiceJourneyFragment.ServiceJourney2(readTypename, serviceJourneyFragment);
            }
        }
    }

    /**
     * Like fromJson, this works on one flat object with no beginObject or endObject calls, so the
     * caller owns the braces around it.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatedCallWithServiceJourneyFragment.ServiceJourney2 value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // The fragment's keys go into the same object right after "__typename", not under a nested
        // key, so the layout matches what fromJson reads.
        ServiceJourneyFragmentAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getServiceJourneyFragment());
    }
}
