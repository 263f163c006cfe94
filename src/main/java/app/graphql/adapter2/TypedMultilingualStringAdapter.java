/*
 * Reads and writes a summary entry that combines a __typename string with a
 * MultilingualStringFragment spread over the same JSON object. fromJson first scans for
 * __typename, then rewinds and hands the same object to MultilingualStringAdapter to pick out
 * value and language. This two-pass read needs a rewindable reader, which is why
 * SituationFragmentAdapter wraps this adapter in a buffered ObjectAdapter. write puts __typename
 * first and then lets MultilingualStringAdapter add its fields to the same object.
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

/**
 * Adapter for {@link SituationFragment.SummaryRef}: a `__typename` plus a {@link MultilingualStringFragment}.
 */
public final class TypedMultilingualStringAdapter implements Adapter {
    public static final TypedMultilingualStringAdapter INSTANCE = new TypedMultilingualStringAdapter();

    /**
     * Only __typename is selected in the first pass; value and language are left for the fragment
     * adapter to read after the rewind.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        write(writer, customScalarAdapters, (SituationFragment.SummaryRef) obj);
    }

    @Override
    public SituationFragment.SummaryRef fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // Any index other than 0 ends the first pass.
            if (index != 0) {
                // Go back to read the fragment's fields from the same object
                reader.rewind();
                MultilingualStringFragment multilingualStringFragment = MultilingualStringAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                // __typename is required; if it is missing, this fails with an exception even
                // though the fragment has already been read.
                Intrinsics.checkNotNull(typename);
                return new SituationFragment.SummaryRef(typename, multilingualStringFragment);
            }
            // A repeated __typename overwrites the earlier one.
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.SummaryRef value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // No new object is begun here, so value and language land beside __typename in the one
        // object opened by the caller's ObjectAdapter.
        MultilingualStringAdapter.INSTANCE.write(writer, customScalarAdapters, value.getMultilingualStringFragment());
    }

    private TypedMultilingualStringAdapter() {}
}
