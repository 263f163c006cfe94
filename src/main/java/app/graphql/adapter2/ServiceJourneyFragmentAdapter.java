/*
 * Reads and writes a line reference that carries a __typename plus the fields of a line fragment,
 * all in one JSON object. fromJson first scans for __typename, then rewinds and lets
 * LineFragmentAdapter read the same object for its own fields. write emits __typename and then
 * lets LineFragmentAdapter.write add its pairs to the same object. The line fields therefore sit
 * flat beside the typename rather than in a nested object.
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

import no.calvadex.reise.graphql.fragment.LineFragment;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;
import java.io.IOException;

public final class ServiceJourneyFragmentAdapter implements Adapter {
    public static final ServiceJourneyFragmentAdapter INSTANCE = new ServiceJourneyFragmentAdapter();
    /**
     * Only __typename is listed here. The line fields are left to LineFragmentAdapter.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    private ServiceJourneyFragmentAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (ServiceJourneyFragment.LineRef) value);
    }

    @Override
    public ServiceJourneyFragment.LineRef fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // The loop stops when selectName reports anything other than __typename's index. If the
        // key repeats, the last value wins.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // reader.rewind() runs before LineFragmentAdapter reads the remaining fields from the same
        // reader.
        reader.rewind();
        LineFragment lineFragment = LineFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // The typename check comes after the fragment read. A malformed line fragment therefore
        // fails first, even when __typename is also missing.
        Intrinsics.checkNotNull(typename);
        return new ServiceJourneyFragment.LineRef(typename, lineFragment);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyFragment.LineRef value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        LineFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getLineFragment());
    }
}
