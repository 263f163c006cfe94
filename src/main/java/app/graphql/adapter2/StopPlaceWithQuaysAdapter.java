package app.graphql.adapter2;

import java.util.List;

import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

/**
 * Reads and writes StopPlaceWithQuaysFragment: __typename, an optional quays list, then the
 * StopPlaceFragment fields, all in one JSON object.
 */
public final class StopPlaceWithQuaysAdapter implements Adapter {

    public static final StopPlaceWithQuaysAdapter INSTANCE = new StopPlaceWithQuaysAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"__typename", "quays"});

    private StopPlaceWithQuaysAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeFragment(writer, customScalarAdapters, (StopPlaceWithQuaysFragment) value);
    }

    @Override // y0.Adapter
    public StopPlaceWithQuaysFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        List quays = null;
        while (true) {
            int nameIndex = reader.selectName(RESPONSE_NAMES);
            if (nameIndex != 0) {
                if (nameIndex != 1) {
                    break;
                }
                // quays may be null as a whole, and each entry may also be null.
                quays = (List) Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(StopPlaceWithQuaysQuayAdapter.INSTANCE, true)))).fromJson(reader, customScalarAdapters);
            } else {
                typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        // Sits between the loop over named fields and the StopPlaceFragment read; keep this order.
        reader.l0();
        StopPlaceFragment stopPlaceFragmentFromJson = StopPlaceFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // Only __typename is checked here, so quays stays null when its key is absent.
        // StopPlaceFragmentAdapter has already required id, name and tariffZones.
        Intrinsics.checkNotNull(typename);
        return new StopPlaceWithQuaysFragment(typename, quays, stopPlaceFragmentFromJson);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceWithQuaysFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        writer.name("quays");
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(StopPlaceWithQuaysQuayAdapter.INSTANCE, true)))).toJson(writer, customScalarAdapters, value.getQuays());
        // All eight StopPlaceFragment keys follow quays in the same object.
        StopPlaceFragmentAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getStopPlaceFragment());
    }
}
