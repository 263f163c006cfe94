package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;

/**
 * Builds EstimatedCallWithQuayFragment from __typename, a nested quay object and the
 * EstimatedCallFragment fields that share the outer object.
 */
public final class EstimatedCallWithQuayFragmentAdapter implements y0.b_2 {

    public static final EstimatedCallWithQuayFragmentAdapter INSTANCE = new EstimatedCallWithQuayFragmentAdapter();

    /**
     * Index 0 is __typename and 1 is quay. Any other key means the rest of the object belongs to
     * EstimatedCallFragment.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename","quay");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimatedCallWithQuayFragment) value);
    }

    @Override
    public EstimatedCallWithQuayFragment b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        EstimatedCallWithQuayFragment.QuayReference quay = null;
        while (true) {
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            } else if (index == 1) {
                // quay is a nested object handled by EstimatedCallWithQuayTypenameAdapter. There
                // is no continue here, but the loop still goes on to the next key.
                quay = (EstimatedCallWithQuayFragment.QuayReference)y0.d_2.c(EstimatedCallWithQuayTypenameAdapter.INSTANCE, true)
                        .b(reader2, customScalarAdapters);
            }else {
                // rewind so the fragment adapter reads the same object
                reader2.l0();
                EstimatedCallFragment estimatedCallFragment =  EstimatedCallFragmentAdapter.INSTANCE.b(reader2, customScalarAdapters);
                // Both checks run after EstimatedCallFragment is read, so a missing typename or
                // quay throws only then.
                Intrinsics.checkNotNull(typename);
                Intrinsics.checkNotNull(quay);
                return new EstimatedCallWithQuayFragment(typename, quay, estimatedCallFragment);
            }

        }
    }


    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, EstimatedCallWithQuayFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        writer.I0("quay");
        y0.d_2.c(EstimatedCallWithQuayTypenameAdapter.INSTANCE, true).a(writer, customScalarAdapters, value.getQuay());
        // Written without a field name, so the EstimatedCallFragment fields share this object.
        // This step calls writeFragment rather than write.
        EstimatedCallFragmentAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getEstimatedCallFragment());
    }

    private EstimatedCallWithQuayFragmentAdapter() {}

}
