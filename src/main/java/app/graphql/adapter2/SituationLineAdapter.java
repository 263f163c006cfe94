/*
 * Converts SituationFragment.Line to and from the keys of one JSON object: a required id, an
 * optional public code and an optional transport mode. fromJson reads keys until selectName
 * returns an index other than 0, 1 or 2, then checks id and builds the value. write emits the
 * three keys in list order. transportMode passes through NullableAdapter around
 * TransportModeAdapter in both directions.
 */
package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.SituationFragment;
import no.calvadex.reise.graphql.type.TransportMode;
import app.graphql.adapter3.TransportModeAdapter;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SituationLineAdapter implements Adapter {
    /**
     * Shared singleton; the private constructor prevents other instances.
     */
    public static final SituationLineAdapter INSTANCE = new SituationLineAdapter();

    /**
     * Positions 0, 1 and 2 drive the if chain in fromJson, so the order here cannot change on its
     * own.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "publicCode", "transportMode"});

    private SituationLineAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (SituationFragment.Line) value);
    }

    @Override
    public SituationFragment.Line fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // All three start null; only id must be set by the end of the loop.
        String id = null;
        String publicCode = null;
        TransportMode transportMode = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // The chain maps indices to fields: 0 is id, 1 falls to the final else as publicCode,
            // 2 is transportMode, and anything else ends the object. Example: index 1 fails index
            // == 0, fails index != 1, and lands on the publicCode branch.
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 1) {
                if (index != 2) {
                    // Only id is required; publicCode and transportMode may remain null.
                    Intrinsics.checkNotNull(id);
                    return new SituationFragment.Line(id, publicCode, transportMode);
                }
                // A JSON null gives a null transportMode without reaching TransportModeAdapter.
                transportMode = (TransportMode) new NullableAdapter(TransportModeAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
            } else {
                // publicCode accepts JSON null, unlike id.
                publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    /**
     * Writes into the caller's open object. publicCode and transportMode are written as null when
     * unset, not left out.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.Line value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("publicCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPublicCode());
        writer.name("transportMode");
        // transportMode is written with the same TransportModeAdapter wrapping that fromJson uses to read
        // it.
        new NullableAdapter(TransportModeAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getTransportMode());
    }
}
