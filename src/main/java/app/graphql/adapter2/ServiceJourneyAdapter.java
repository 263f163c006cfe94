/*
 * Reads and writes a ServiceJourney made of an "id" string and a "line" object. The inner line
 * fields are handled by QuayWithDeparturesQuayIdAdapter, wrapped in an ObjectAdapter that supplies
 * the nested braces. fromJson loops over the results of selectName, storing each field it
 * recognises. The first result that is neither 0 nor 1 ends the loop and builds the value. write
 * emits the same two names in the same order.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class ServiceJourneyAdapter implements Adapter {
    public static final ServiceJourneyAdapter INSTANCE = new ServiceJourneyAdapter();
    
    /**
     * Order matters: fromJson treats index 0 as "id" and index 1 as "line".
     */
    private static final List FIELD_NAMES;

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (QuayWithDeparturesFragment.ServiceJourney) value);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayWithDeparturesFragment.ServiceJourney value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("line");
        // Wrapping with ObjectAdapter writes the line as its own nested JSON object under the
        // "line" name.
        new ObjectAdapter(QuayWithDeparturesQuayIdAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getLine());
    }

    @Override
    public QuayWithDeparturesFragment.ServiceJourney fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        QuayWithDeparturesFragment.Line2 line  = null;

        while (true) {
            int selectionIndex = reader.selectName(FIELD_NAMES);

            // For {"id":"a","line":{...}} the loop sees 0, then 1, then a non-matching result that
            // ends the read.
            if (selectionIndex != 0) {
                if (selectionIndex != 1) {
                    // A missing "id" or "line" makes checkNotNull throw instead of returning a
                    // partial journey. A repeated key keeps the last value read.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(line);
                    return new QuayWithDeparturesFragment.ServiceJourney(id, line);
                }

                // The cast to Line2 depends on QuayWithDeparturesQuayIdAdapter producing a Line2.
                line = (QuayWithDeparturesFragment.Line2)new ObjectAdapter(QuayWithDeparturesQuayIdAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else {
                id = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    private ServiceJourneyAdapter() {
    }

    static {
        FIELD_NAMES = CollectionsKt.listOf(new String[] { "id", "line" });
    }
}
