package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;
import no.calvadex.reise.graphql.fragment.SituationFragment;

/**
 * Pairs a SituationFragment with the __typename it arrived under, as
 * ServiceJourneyFragment.SituationRef.
 */
public final class ServiceJourneySituationAdapter implements y0.b_2 {

    public static final ServiceJourneySituationAdapter INSTANCE = new ServiceJourneySituationAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (ServiceJourneyFragment.SituationRef) value);
    }

    @Override
    public ServiceJourneyFragment.SituationRef b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;

        while(true) {
            // __typename is consumed here. The first other key ends this loop and hands the object
            // to SituationFragmentAdapter.
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            }
            // rewind so the fragment adapter reads the same object
            reader2.l0();
            SituationFragment situationFragment =  SituationFragmentAdapter.INSTANCE.b(reader2, customScalarAdapters);
            // This check runs only after the fragment read, so an object without __typename is
            // parsed in full before this throws.
            Intrinsics.checkNotNull(typename);
            return new ServiceJourneyFragment.SituationRef(typename, situationFragment);
        }
    }


    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, ServiceJourneyFragment.SituationRef value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        // No field name precedes the fragment, so its fields are written into the same object
        // beside __typename.
        SituationFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSituationFragment());
    }

    private ServiceJourneySituationAdapter() {}

}
