/*
 * Converts SituationFragment.AdviceRef, a __typename paired with a MultilingualStringFragment read
 * from the same JSON object. fromJson takes __typename, rewinds, and lets
 * MultilingualStringAdapter parse the whole object. write emits __typename and then the members
 * that MultilingualStringAdapter.write produces, all in the caller's open object.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

public final class SituationTypenameAdapter implements Adapter {

    /**
     * Single shared instance; only the constant name list is held.
     */
    public static final SituationTypenameAdapter INSTANCE = new SituationTypenameAdapter();

    /**
     * Only __typename is read here; every other field belongs to the multilingual string fragment.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (SituationFragment.AdviceRef) value);
    }

    @Override
    public SituationFragment.AdviceRef fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String  typename = null;
        while(true) {
            int index = reader2.selectName(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)Adapters.StringAdapter.fromJson(reader2, customScalarAdapters);
                continue;
            }
            // rewind so the fragment adapter reads the same object
            reader2.rewind();
            MultilingualStringFragment multilingualStringFragment =  MultilingualStringAdapter.INSTANCE.fromJson(reader2, customScalarAdapters);
            // A missing __typename fails here, after MultilingualStringAdapter has already read
            // the object.
            Intrinsics.checkNotNull(typename);
            return new SituationFragment.AdviceRef(typename, multilingualStringFragment);
        }
    }


    /**
     * Adds members without braces; whoever wraps this adapter opens and closes the object.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.AdviceRef value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        MultilingualStringAdapter.INSTANCE.write(writer, customScalarAdapters, value.getMultilingualStringFragment());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private SituationTypenameAdapter() {}

}
