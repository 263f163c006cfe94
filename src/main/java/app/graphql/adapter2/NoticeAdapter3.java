/*
 * Converts LineFragment.Notice between object form and the keys of one JSON object. fromJson
 * collects the three keys in whatever order they arrive and builds the Notice once selectName
 * gives an index outside 0 to 2. write emits them in list order. LineFragmentAdapter uses this
 * adapter, through ObjectAdapter and ListAdapter, for each entry of a line's notices array.
 */
package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.NullableAdapter;

/**
 * Adapter for LineFragment.Notice. The case numbers in fromJson are positions in RESPONSE_NAMES: id is 0,
 * text is 1 and publicCode is 2.
 */
public final class NoticeAdapter3 implements Adapter {
    /**
     * Shared singleton; the private constructor prevents other instances.
     */
    public static final NoticeAdapter3 INSTANCE = new NoticeAdapter3();

    /**
     * The case numbers depend on this order, so inserting or moving a key means renumbering the
     * cases in fromJson.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "text", "publicCode"});

    private NoticeAdapter3() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (LineFragment.Notice) value);
    }

    @Override
    public LineFragment.Notice fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Locals start null. text and publicCode may stay null, but id may not.
        String id = null;
        String text = null;
        String publicCode = null;
        while (true) {
            // Keys may arrive in any order, since each case assigns only its own local. A repeated
            // key overwrites the earlier value.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // text and publicCode share NullableStringAdapter while id uses StringAdapter, and write pairs
                    // them the same way.
                    text = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Only id is required: a notice with no text or publicCode is still built, but
                    // one without id throws here.
                    Intrinsics.checkNotNull(id);
                    return new LineFragment.Notice(id, text, publicCode);
            }
        }
    }

    /**
     * Writes into an object the caller has already opened, so the output order is always id, text,
     * publicCode, whatever order fromJson saw them in.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LineFragment.Notice value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("text");
        // One adapter serves both text and publicCode, mirroring how fromJson reads them.
        NullableAdapter nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.getText());
        writer.name("publicCode");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.getPublicCode());
    }
}
