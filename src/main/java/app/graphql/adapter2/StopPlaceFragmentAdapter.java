/*
 * Converts a StopPlaceFragment to and from the fields of one JSON object, with no rewinding and no
 * outer fragment. fromJson collects up to eight named fields in whatever order they arrive and
 * builds the fragment once selectName returns an index outside the list. writeFragment emits all
 * eight fields in list order. Nested values reuse other adapters: TransportModeAdapter for modes,
 * TariffZoneAdapter2 for each tariff zone and ParentAdapter for the parent.
 * StopPlaceWithQuaysAdapter calls both methods on the object of its larger fragment.
 */
package app.graphql.adapter2;

import java.util.List;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.graphql.adapter3.TransportModeAdapter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class StopPlaceFragmentAdapter implements Adapter {

    public static final StopPlaceFragmentAdapter INSTANCE = new StopPlaceFragmentAdapter();

    /**
     * The switch in fromJson depends on this order: index 0 is id, and so on through index 7 for
     * parent.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "description", "latitude", "longitude", "transportMode", "tariffZones", "parent"});

    private StopPlaceFragmentAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeFragment(writer, customScalarAdapters, (StopPlaceFragment) value);
    }

    @Override // y0.Adapter
    public StopPlaceFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts as null, so a field absent from the JSON stays null; only id, name
        // and tariffZones are checked at the end.
        Double latitude = null;
        String description = null;
        String id = null;
        String name = null;
        Double longitude = null;
        List transportMode = null;
        List tariffZones = null;
        StopPlaceFragment.Parent parent = null;
        while (true) {
            // Every numbered case breaks back into the loop; only the default branch leaves, by
            // returning.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    description = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    latitude = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    longitude = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    // The outer nullable wrapper lets transportMode itself be null, and the inner
                    // one allows null entries within the list.
                    transportMode = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(TransportModeAdapter.INSTANCE))).fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    // The list is required but its entries may be null; each entry is buffered
                    // because TariffZoneAdapter2 rewinds after reading __typename.
                    tariffZones = new ListAdapter(new NullableAdapter(new ObjectAdapter(TariffZoneAdapter2.INSTANCE, true))).fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    // Unbuffered, since ParentAdapter reads id in one pass; a JSON null parent
                    // gives a null Parent.
                    parent = (StopPlaceFragment.Parent) new NullableAdapter(new ObjectAdapter(ParentAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Example: {"id":"S1","name":"Main","tariffZones":[]} passes all three checks
                    // and yields a fragment with the other five fields null, while the same object
                    // without tariffZones throws here.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(tariffZones);
                    return new StopPlaceFragment(id, name, description, latitude, longitude, transportMode, tariffZones, parent);
            }
        }
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getName());
        writer.name("description");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getDescription());
        writer.name("latitude");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getLatitude());
        writer.name("longitude");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getLongitude());
        writer.name("transportMode");
        // Uses the same adapter chains as fromJson, so null values are written as JSON null and
        // every field name is always emitted.
        new NullableAdapter(new ListAdapter(new NullableAdapter(TransportModeAdapter.INSTANCE))).toJson(writer, customScalarAdapters, value.getTransportMode());
        writer.name("tariffZones");
        new ListAdapter(new NullableAdapter(new ObjectAdapter(TariffZoneAdapter2.INSTANCE, true))).toJson(writer, customScalarAdapters, value.getTariffZones());
        writer.name("parent");
        new NullableAdapter(new ObjectAdapter(ParentAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getParent());
    }
}
