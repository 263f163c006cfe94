/*
 * Reads and writes QuayFragment.TariffZone, which pairs the __typename string with a
 * TariffZoneFragment parsed from the same JSON object. fromJson makes two passes over the object:
 * first it picks out __typename, then it rewinds and lets TariffZoneAdapter read the object again
 * into the fragment. writeFragment mirrors this by emitting __typename and then handing the same
 * writer to TariffZoneAdapter.
 */
package app.graphql.adapter2;

import java.util.List;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.QuayFragment;
import no.calvadex.reise.graphql.fragment.TariffZoneFragment;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;

public final class QuayFragmentAdapter2 implements Adapter {

    public static final QuayFragmentAdapter2 INSTANCE = new QuayFragmentAdapter2();

    /**
     * Only __typename is selected here; every other field of the object is left to
     * TariffZoneAdapter.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    private QuayFragmentAdapter2() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeFragment(writer, customScalarAdapters, (QuayFragment.TariffZone) value);
    }

    @Override // y0.Adapter
    public QuayFragment.TariffZone fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // The loop has already consumed the object, so the reader must rewind for
        // TariffZoneAdapter to see any fields. This only works with a reader that can replay the
        // object, such as one from a buffered object adapter.
        reader.rewind();
        TariffZoneFragment tariffZoneFragmentFromJson = TariffZoneAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // The check runs after the fragment is parsed, so a missing __typename lets
        // TariffZoneAdapter run first and then throws a NullPointerException here.
        Intrinsics.checkNotNull(typename);
        return new QuayFragment.TariffZone(typename, tariffZoneFragmentFromJson);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayFragment.TariffZone value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // Hands the fragment's fields to TariffZoneAdapter on the same writer, mirroring fromJson,
        // which reads both parts from one object.
        TariffZoneAdapter.INSTANCE.write(writer, customScalarAdapters, value.getTariffZoneFragment());
    }
}
