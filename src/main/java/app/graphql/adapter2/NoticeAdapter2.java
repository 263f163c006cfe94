/*
 * Converts EstimatedCallFragment.Notice, an object with a required id and nullable text and
 * publicCode. fromJson reads the three names in whatever order they arrive and stops at the first
 * other result, with no rewind, because nothing else shares this object. write always emits all
 * three fields, including null ones.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

public final class NoticeAdapter2 implements Adapter {

    /**
     * Single shared instance; only the constant name list is held.
     */
    public static final NoticeAdapter2 INSTANCE = new NoticeAdapter2();

    /**
     * Index 0 is id, 1 is text and 2 is publicCode; the tests in fromJson depend on this order.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id","text","publicCode");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (EstimatedCallFragment.Notice) value);
    }

    @Override
    public EstimatedCallFragment.Notice fromJson(JsonReader reader2, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        while (true) {
            int index = reader2.selectName(RESPONSE_NAMES);
            if (index == 0) {
                id = (String)Adapters.StringAdapter.fromJson(reader2, customScalarAdapters);
                continue;
            }
            if (index == 1) {
                // The nullable adapter accepts JSON null, leaving text null.
                text = (String)Adapters.NullableStringAdapter.fromJson(reader2, customScalarAdapters);
                continue;
            }
            if (index != 2) {
                // Only id is required; a notice without it fails here.
                Intrinsics.checkNotNull(id);
                return new EstimatedCallFragment.Notice(id, text, publicCode);
            }
            // Reached only for index 2; the loop then reads the next name.
            publicCode = (String)Adapters.NullableStringAdapter.fromJson(reader2, customScalarAdapters);
        }
    }

    /**
     * Writes all three names in list order; the nullable adapters write JSON null for absent text
     * or publicCode.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, EstimatedCallFragment.Notice value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("text");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getText());
        writer.name("publicCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPublicCode());
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private NoticeAdapter2() {}

}
