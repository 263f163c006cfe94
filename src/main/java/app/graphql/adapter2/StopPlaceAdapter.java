/*
 * Converts the stop place nested in a QuayFragment between response JSON and
 * QuayFragment.StopPlace2. fromJson reads a required id, an optional description, an optional list
 * of transport modes through TransportModeAdapter, a required list of tariff zones through
 * QuayFragmentAdapter2, and an optional parent through QuayRefAdapter. It returns once no listed
 * field remains. write emits the same five fields in list order. QuayFragmentAdapter reaches this
 * adapter through an ObjectAdapter, which opens and closes the JSON object around both methods.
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
import no.calvadex.reise.graphql.fragment.QuayFragment;
import app.graphql.adapter3.TransportModeAdapter;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

/**
 * Adapter for the stop place of {@link QuayFragment}.
 */
public final class StopPlaceAdapter implements Adapter {
    public static final StopPlaceAdapter INSTANCE = new StopPlaceAdapter();

    /**
     * selectName positions are 0 for id, 1 for description, 2 for transportMode, 3 for tariffZones
     * and 4 for parent.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "description", "transportMode", "tariffZones", "parent"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        write(writer, customScalarAdapters, (QuayFragment.StopPlace2) obj);
    }

    @Override
    public QuayFragment.StopPlace2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String description = null;
        List transportMode = null;
        List tariffZones = null;
        QuayFragment.Parent parent = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                description = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 2) {
                // transportMode may be null as a whole, and each entry may also be null, hence the
                // NullableAdapter on both sides of the ListAdapter.
                transportMode = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(TransportModeAdapter.INSTANCE))).fromJson(reader, customScalarAdapters);
            } else if (index == 3) {
                // tariffZones must be present as a list, but its entries may be null;
                // ObjectAdapter reads each non-null entry in buffered mode.
                tariffZones = new ListAdapter(new NullableAdapter(new ObjectAdapter(QuayFragmentAdapter2.INSTANCE, true))).fromJson(reader, customScalarAdapters);
            } else if (index != 4) {
                // id and tariffZones are the only required fields; description, transportMode and
                // parent may stay null.
                Intrinsics.checkNotNull(id);
                Intrinsics.checkNotNull(tariffZones);
                return new QuayFragment.StopPlace2(id, description, transportMode, tariffZones, parent);
            } else {
                // A JSON null parent stays null; otherwise QuayRefAdapter reads its id and
                // description.
                parent = (QuayFragment.Parent) new NullableAdapter(new ObjectAdapter(QuayRefAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayFragment.StopPlace2 value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("description");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getDescription());
        writer.name("transportMode");
        new NullableAdapter(new ListAdapter(new NullableAdapter(TransportModeAdapter.INSTANCE))).toJson(writer, customScalarAdapters, value.getTransportMode());
        writer.name("tariffZones");
        // Null entries in tariffZones are written as JSON null through the inner NullableAdapter.
        new ListAdapter(new NullableAdapter(new ObjectAdapter(QuayFragmentAdapter2.INSTANCE, true))).toJson(writer, customScalarAdapters, value.getTariffZones());
        writer.name("parent");
        new NullableAdapter(new ObjectAdapter(QuayRefAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getParent());
    }

    private StopPlaceAdapter() {}
}
