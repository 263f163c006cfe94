/*
 * Converts a LineFragment.Authority to and from the key/value pairs of one JSON object. fromJson
 * loops over the keys it knows and builds the value once selectName returns an index that no case
 * handles. write emits the same two keys in list order. The adapter holds no state beyond the
 * shared singleton and the constant key list, so INSTANCE can be reused across calls.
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

/**
 * Adapter for LineFragment.Authority. The case numbers in fromJson are the key positions in
 * RESPONSE_NAMES.
 */
public final class AuthorityAdapter implements Adapter {
    /**
     * This is the only instance because the constructor is private; LineFragmentAdapter reaches it
     * through this field.
     */
    public static final AuthorityAdapter INSTANCE = new AuthorityAdapter();

    /**
     * The order matters: index 0 is "id" and index 1 is "name". Reordering this list without
     * changing the cases in fromJson swaps the two fields.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    private AuthorityAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (LineFragment.Authority) value);
    }

    @Override
    public LineFragment.Authority fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Both start null, so a missing key is caught after the loop instead of producing an
        // Authority with a null field.
        String id = null;
        String name = null;
        while (true) {
            // Each pass reads one key, and StringAdapter consumes that key's value. If a key
            // repeats, the later value overwrites the earlier one.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Both keys are required: if id or name never appeared, checkNotNull throws
                    // and no Authority is built.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(name);
                    return new LineFragment.Authority(id, name);
            }
        }
    }

    /**
     * Only the name/value pairs are written here, with no beginObject or endObject, so the caller
     * must already have an object open; LineFragmentAdapter opens it through ObjectAdapter.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LineFragment.Authority value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        // One StringAdapter reference serves both keys, since both are non-null strings.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, value.getName());
    }
}
