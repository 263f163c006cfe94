package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.SituationFragment;

/**
 * Produces SituationFragment.AdviceRef: a __typename plus the MultilingualStringFragment read from
 * the same object.
 */
public final class SituationTypenameAdapter implements y0.b_2 {

    public static final SituationTypenameAdapter INSTANCE = new SituationTypenameAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (SituationFragment.AdviceRef) value);
    }

    @Override
    public SituationFragment.AdviceRef b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String  typename = null;
        while(true) {
            // Only __typename is read here. The first other key passes the whole object to
            // MultilingualStringAdapter.
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            }
            // rewind so the fragment adapter reads the same object
            reader2.l0();
            MultilingualStringFragment multilingualStringFragment =  MultilingualStringAdapter.INSTANCE.b(reader2, customScalarAdapters);
            // Runs after the multilingual string is read, and throws if __typename was absent.
            Intrinsics.checkNotNull(typename);
            return new SituationFragment.AdviceRef(typename, multilingualStringFragment);
        }
    }


    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, SituationFragment.AdviceRef value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        // The string fragment is written into the same object after __typename, matching the read
        // side.
        MultilingualStringAdapter.INSTANCE.write(writer, customScalarAdapters, value.getMultilingualStringFragment());
    }

    private SituationTypenameAdapter() {}

}
