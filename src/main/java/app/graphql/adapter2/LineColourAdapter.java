/*
 * Maps LineFragment.Presentation, a pair of optional strings, to and from the keys of a JSON
 * object. fromJson keeps reading listed keys until selectName returns an index other than 0 or 1,
 * then builds the value. write emits both keys in list order. No field is checked for null, so a
 * Presentation is built even from an object that has neither key.
 */
package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.NullableAdapter;

/**
 * Adapter for LineFragment.Presentation. Both keys are read and written with NullableStringAdapter.
 */
public final class LineColourAdapter implements Adapter {
    /**
     * Shared singleton; LineFragmentAdapter reads and writes presentation through this field.
     */
    public static final LineColourAdapter INSTANCE = new LineColourAdapter();

    /**
     * Position 0 is "colour" and position 1 is "textColour". The nested ifs in fromJson test these
     * indices, so reordering the list swaps the two fields.
     */
    private static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"colour", "textColour"});

    private LineColourAdapter() {
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (LineFragment.Presentation) value);
    }

    @Override
    public LineFragment.Presentation fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Both fields start null, which is also their final value when the key is absent.
        String colour = null;
        String textColour = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // Index 0 reaches the else branch for colour, and index 1 reaches the textColour
            // assignment. Any other index returns.
            if (index != 0) {
                if (index != 1) {
                    // No checkNotNull runs before this, so a missing key simply leaves that field
                    // null.
                    return new LineFragment.Presentation(colour, textColour);
                }
                textColour = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                colour = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    /**
     * Both keys are written even when their values are null, so the output always carries colour
     * and textColour. The caller must already have the enclosing object open.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LineFragment.Presentation value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("colour");
        NullableAdapter nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.getColour());
        writer.name("textColour");
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.getTextColour());
    }
}
