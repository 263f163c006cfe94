package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithServiceJourneyFragment;

/**
 * Builds EstimatedCallWithServiceJourneyFragment from __typename, a nested serviceJourney object
 * and the EstimatedCallFragment fields of the same object.
 */
public final class EstimatedCallWithServiceJourneyFragmentAdapter implements y0.b_2 {

    public static final EstimatedCallWithServiceJourneyFragmentAdapter INSTANCE = new EstimatedCallWithServiceJourneyFragmentAdapter();

    /**
     * Index 0 is __typename and 1 is serviceJourney. Any other key starts the
     * EstimatedCallFragment part.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename", "serviceJourney");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimatedCallWithServiceJourneyFragment) value);
    }

    @Override
    public EstimatedCallWithServiceJourneyFragment b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        EstimatedCallWithServiceJourneyFragment.ServiceJourney2 serviceJourney = null;
        while (true) {
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            } else if (index == 1) {
                // serviceJourney is a nested object decoded by
                // EstimatedCallWithServiceJourneyFragmentAdapter2. The loop then moves on to the
                // next key.
                serviceJourney = (EstimatedCallWithServiceJourneyFragment.ServiceJourney2)y0.d_2.c(
                                EstimatedCallWithServiceJourneyFragmentAdapter2.INSTANCE, true)
                        .b(reader2, customScalarAdapters);
            }else {
                // rewind so the fragment adapter reads the same object
                reader2.l0();
                EstimatedCallFragment estimatedCallFragment =  EstimatedCallFragmentAdapter.INSTANCE.b(reader2, customScalarAdapters);
                // Both fields are required. They are checked only after EstimatedCallFragment is
                // read, so missing ones throw at that point.
                Intrinsics.checkNotNull(typename);
                Intrinsics.checkNotNull(serviceJourney);
                return new EstimatedCallWithServiceJourneyFragment(typename, serviceJourney, estimatedCallFragment);
            }

        }
    }


    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, EstimatedCallWithServiceJourneyFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        writer.I0("serviceJourney");
        y0.d_2.c(EstimatedCallWithServiceJourneyFragmentAdapter2.INSTANCE, true).a(writer, customScalarAdapters, value.getServiceJourney());
        // writeFragment puts the call fields into this object without a field name, which is how b
        // reads them.
        EstimatedCallFragmentAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getEstimatedCallFragment());
    }

    private EstimatedCallWithServiceJourneyFragmentAdapter() {}

}
