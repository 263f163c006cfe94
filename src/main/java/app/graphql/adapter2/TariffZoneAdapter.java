/*
 * Converts a tariff zone, made of a required id and an optional name, between JSON and
 * TariffZoneFragment. fromJson stores each listed key by its index and builds the fragment when
 * selectName returns any other value. write emits id and then name inside an object the caller has
 * opened.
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

import no.calvadex.reise.graphql.fragment.TariffZoneFragment;
import java.io.IOException;

public final class TariffZoneAdapter implements Adapter {
    public static final TariffZoneAdapter INSTANCE = new TariffZoneAdapter();
    /**
     * Index 0 is id and index 1 is name, matching the branches in fromJson.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    private TariffZoneAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Casts the untyped value from the Adapter interface. A value that is not a
        // TariffZoneFragment throws ClassCastException.
        write(writer, customScalarAdapters, (TariffZoneFragment) value);
    }

    @Override
    public TariffZoneFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        // A repeated id or name overwrites the earlier value.
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Index 1 falls through to the name read below, and any other index ends the
                // object. {"id":"z1"} yields id "z1" with a null name, while {"name":"Zone"} fails
                // the id check with a NullPointerException.
                if (index != 1) {
                    // Only id goes through Intrinsics.checkNotNull. name may be null when absent.
                    Intrinsics.checkNotNull(id);
                    return new TariffZoneFragment(id, name);
                }
                // NullableStringAdapter accepts a JSON null, which gives the same null name as an
                // absent key.
                name = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TariffZoneFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("name");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getName());
    }
}
