/*
 * Converts LineFragment by delegating each nested key to its own adapter. presentation goes to
 * LineColourAdapter, notices to NoticeAdapter3, authority to AuthorityAdapter, situations to
 * LineSituationAdapter, and transportMode to TransportModeAdapter. fromJson fills one local per
 * key and builds the LineFragment once selectName returns an index outside the cases. write walks
 * the same adapters in the same order. id, notices and situations are required; the other keys may
 * be absent or null.
 */
package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;
import no.calvadex.reise.graphql.type.TransportMode;
import app.graphql.adapter3.TransportModeAdapter;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Adapter for LineFragment with seven keys. Each case number in fromJson is the key's position in
 * RESPONSE_NAMES, and write emits the keys in that same order.
 */
public final class LineFragmentAdapter implements Adapter {
    /**
     * Shared singleton with a private constructor; the class holds no per-call state.
     */
    public static final LineFragmentAdapter INSTANCE = new LineFragmentAdapter();

    /**
     * Inserting a key shifts every later case. For example, a new key inserted after "id" would
     * become index 1, and case 1 would then read it as publicCode.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "publicCode", "transportMode", "presentation", "notices", "authority", "situations"});

    private LineFragmentAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (LineFragment) value);
    }

    @Override
    public LineFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String publicCode = null;
        // Optional fields stay null if their key is absent; only id, notices and situations are
        // checked after the loop.
        TransportMode transportMode = null;
        LineFragment.Presentation presentation = null;
        List notices = null;
        LineFragment.Authority authority = null;
        List situations = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // publicCode may be JSON null, unlike id, which goes through the non-null
                    // StringAdapter.
                    publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    // transportMode is nullable: NullableAdapter returns null for a JSON null and
                    // otherwise passes the value to TransportModeAdapter.
                    transportMode = (TransportMode) new NullableAdapter(TransportModeAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    // presentation and authority wrap their adapter in ObjectAdapter and then NullableAdapter.
                    // write uses the same chain, so change both sides together.
                    presentation = (LineFragment.Presentation) new NullableAdapter(new ObjectAdapter(LineColourAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    // notices and situations wrap the element adapter in ListAdapter. situations
                    // passes true to ObjectAdapter, while the others pass false to ObjectAdapter.
                    notices = new ListAdapter(new ObjectAdapter(NoticeAdapter3.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    // Same nullable object chain as presentation, with AuthorityAdapter inside.
                    authority = (LineFragment.Authority) new NullableAdapter(new ObjectAdapter(AuthorityAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    // LineSituationAdapter rewinds its reader to parse the situation fragment, and
                    // it is the only element adapter here wrapped with true.
                    situations = new ListAdapter(new ObjectAdapter(LineSituationAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // A missing id, notices or situations throws here. An empty array still yields
                    // a non-null empty list and passes the check.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(notices);
                    Intrinsics.checkNotNull(situations);
                    return new LineFragment(id, publicCode, transportMode, presentation, notices, authority, situations);
            }
        }
    }

    /**
     * Every key is written, including nullable ones whose value is null, into an object the caller
     * has already opened.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LineFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("publicCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPublicCode());
        writer.name("transportMode");
        new NullableAdapter(TransportModeAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getTransportMode());
        writer.name("presentation");
        // The presentation value is written as a nested object or as null, by the same chain case
        // 3 reads it with.
        new NullableAdapter(new ObjectAdapter(LineColourAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getPresentation());
        writer.name("notices");
        new ListAdapter(new ObjectAdapter(NoticeAdapter3.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getNotices());
        writer.name("authority");
        new NullableAdapter(new ObjectAdapter(AuthorityAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getAuthority());
        writer.name("situations");
        // situations keeps the true flag here too, matching case 6 in fromJson.
        new ListAdapter(new ObjectAdapter(LineSituationAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getSituations());
    }
}
