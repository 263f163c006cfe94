package app.graphql.adapter2;

import java.util.List;

import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import no.calvadex.reise.graphql.fragment.QuayFragment;
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

/**
 * Reads and writes StopPlaceWithQuaysFragment.QuayRef: __typename followed by the QuayFragment
 * fields, all in the same JSON object.
 */
public final class StopPlaceWithQuaysQuayAdapter implements Adapter {

    public static final StopPlaceWithQuaysQuayAdapter INSTANCE = new StopPlaceWithQuaysQuayAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    private StopPlaceWithQuaysQuayAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeFragment(writer, customScalarAdapters, (StopPlaceWithQuaysFragment.QuayRef) value);
    }

    @Override // y0.Adapter
    public StopPlaceWithQuaysFragment.QuayRef fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Only __typename is read here. The first other name ends the loop and leaves the rest to
        // QuayFragmentAdapter.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Sits between the __typename loop and the nested read; keep this order.
        reader.l0();
        QuayFragment quayFragmentFromJson = QuayFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
        // Checked after the nested QuayFragment has been read, so a missing __typename fails only
        // then.
        Intrinsics.checkNotNull(typename);
        return new StopPlaceWithQuaysFragment.QuayRef(typename, quayFragmentFromJson);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceWithQuaysFragment.QuayRef value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
        // The QuayFragment fields follow __typename in the same object, written through write.
        QuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuayFragment());
    }
}
