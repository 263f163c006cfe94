package app.graphql.adapter2;

import java.util.List;

import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

/**
 * Reads and writes StopPlaceFragment.Parent, an object with a single required id.
 */
public final class ParentAdapter implements Adapter {

    public static final ParentAdapter INSTANCE = new ParentAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id");

    private ParentAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeFragment(writer, customScalarAdapters, (StopPlaceFragment.Parent) value);
    }

    @Override // y0.Adapter
    public StopPlaceFragment.Parent fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        // A repeated id overwrites the earlier value. The loop ends as soon as selectName returns
        // anything other than 0.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Throws when the object carried no id.
        Intrinsics.checkNotNull(id);
        return new StopPlaceFragment.Parent(id);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceFragment.Parent value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
    }
}
