/*
 * Converts a service journey notice between JSON and ServiceJourneyFragment.Notice, with a
 * required id and an optional text and publicCode. fromJson loops over the object's keys and
 * stores each listed one by its index. It builds the notice once selectName returns any other
 * value. write emits the three pairs in the same order, without the object braces.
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

import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;
import java.io.IOException;

public final class NoticeAdapter implements Adapter {
    public static final NoticeAdapter INSTANCE = new NoticeAdapter();
    /**
     * Index 0 is id, 1 is text and 2 is publicCode, matching the branches in fromJson.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "text", "publicCode"});

    private NoticeAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (ServiceJourneyFragment.Notice) value);
    }

    @Override
    public ServiceJourneyFragment.Notice fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        // A repeated key overwrites the earlier value, since each branch just reassigns its local.
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                // id uses the non-null StringAdapter, while text and publicCode use
                // NullableStringAdapter. An explicit JSON null is therefore accepted for those two
                // fields only.
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                text = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Index 2 falls through to the publicCode read below. Every other index, including
                // the end-of-object result, builds the notice. For {"id":"n1"}, the loop reads id
                // and then ends here with text and publicCode null.
                if (index != 2) {
                    // Only id goes through Intrinsics.checkNotNull. text and publicCode may be null.
                    Intrinsics.checkNotNull(id);
                    return new ServiceJourneyFragment.Notice(id, text, publicCode);
                }
                publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyFragment.Notice value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The pairs come out in RESPONSE_NAMES order. With the braces the caller adds, they form a
        // notice object that fromJson reads back to the same values.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("text");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getText());
        writer.name("publicCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPublicCode());
    }
}
