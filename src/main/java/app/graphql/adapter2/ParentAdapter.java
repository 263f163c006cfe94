/*
 * Converts the parent reference of a stop place between JSON and StopPlaceFragment.Parent, an
 * object that holds only a non-null id string. The one shared INSTANCE is stateless.
 * StopPlaceFragmentAdapter wraps it in a nullable, unbuffered object adapter for its parent field,
 * and that wrapper opens and closes the JSON object around these methods.
 */
package app.graphql.adapter2;

import java.util.List;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;

public final class ParentAdapter implements Adapter {

    /**
     * Shared, stateless singleton; the private constructor keeps it the only instance.
     */
    public static final ParentAdapter INSTANCE = new ParentAdapter();

    /**
     * Field names that selectName matches against, in index order; index 0 is id.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id");

    private ParentAdapter() {
    }

    // Untyped entry point; delegates to the typed writer.
    @Override // y0.Adapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        writeFragment(writer, customScalarAdapters, (StopPlaceFragment.Parent) value);
    }

    @Override // y0.Adapter
    public StopPlaceFragment.Parent fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        // Reads id for as long as it is the next selected name; a repeated id overwrites the
        // earlier value, and any other result ends the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // An object without id throws a NullPointerException here instead of building a Parent
        // with a null id.
        Intrinsics.checkNotNull(id);
        return new StopPlaceFragment.Parent(id);
    }

    public void writeFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceFragment.Parent value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes only the field name and value; the surrounding braces come from the object
        // adapter that wraps this one.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
    }
}
