package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;

/**
 * Adapter for EstimatedCallFragment.Quay2, which carries only an id.
 */
public final class EstimatedCallIdAdapter implements y0.b_2 {


    public static final EstimatedCallIdAdapter INSTANCE = new EstimatedCallIdAdapter();


    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimatedCallFragment.Quay2) value);
    }

    @Override
    public EstimatedCallFragment.Quay2 b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        while (true) {
            // Only index 0 is handled. Any other index returns at once.
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                id = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            }

            // Throws when the object ended without an id.
            Intrinsics.checkNotNull(id);
            return new EstimatedCallFragment.Quay2(id);
        }
    }


    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, EstimatedCallFragment.Quay2 value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes the single id field with the adapter used when reading it.
        writer.I0("id");
        y0.d_2.a.a(writer, customScalarAdapters, value.getId());
    }

    private EstimatedCallIdAdapter() {}

}
