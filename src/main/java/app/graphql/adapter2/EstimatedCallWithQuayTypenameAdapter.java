package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;
import no.calvadex.reise.graphql.fragment.QuayFragment;

/**
 * Reads the quay object inside EstimatedCallWithQuayFragment: __typename plus the QuayFragment
 * fields from the same object.
 */
public final class EstimatedCallWithQuayTypenameAdapter implements y0.b_2 {

    public static final EstimatedCallWithQuayTypenameAdapter INSTANCE = new EstimatedCallWithQuayTypenameAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimatedCallWithQuayFragment.QuayReference) value);
    }

    @Override
    public EstimatedCallWithQuayFragment.QuayReference b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            // Any key other than __typename stops this loop, and QuayFragmentAdapter then reads
            // the object from the rewind point.
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            }
            // rewind so the fragment adapter reads the same object
            reader2.l0();
            QuayFragment quayFragment =  QuayFragmentAdapter.INSTANCE.b(reader2, customScalarAdapters);
            // Checked after QuayFragment is built, so a missing __typename throws only once the
            // quay has been read.
            Intrinsics.checkNotNull(typename);
            return new EstimatedCallWithQuayFragment.QuayReference(typename, quayFragment);
        }
    }


    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, EstimatedCallWithQuayFragment.QuayReference value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        // The QuayFragment fields go into the same object as __typename, with no field name of
        // their own.
        QuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getQuayFragment());
    }

    private EstimatedCallWithQuayTypenameAdapter() {}

}
