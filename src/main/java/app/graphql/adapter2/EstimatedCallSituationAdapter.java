package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.reise.graphql.fragment.SituationFragment;

/**
 * Same shape as ServiceJourneySituationAdapter, but it builds EstimatedCallFragment.Situation2.
 */
public final class EstimatedCallSituationAdapter implements y0.b_2 {

    public static final EstimatedCallSituationAdapter INSTANCE = new EstimatedCallSituationAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimatedCallFragment.Situation2) value);
    }

    @Override
    public EstimatedCallFragment.Situation2 b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while(true) {
            // Only __typename is taken directly. Any other key passes the whole object on to
            // SituationFragmentAdapter.
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            }
            // rewind so the fragment adapter reads the same object
            reader2.l0();
            SituationFragment situationFragment =  SituationFragmentAdapter.INSTANCE.b(reader2, customScalarAdapters);
            // Runs after the fragment has been read; a missing __typename throws only at this
            // point.
            Intrinsics.checkNotNull(typename);
            return new EstimatedCallFragment.Situation2(typename, situationFragment);
        }
    }


    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, EstimatedCallFragment.Situation2 value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        // The fragment fields follow __typename inside the same object, matching how b reads them.
        SituationFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSituationFragment());
    }

    private EstimatedCallSituationAdapter() {}

}
