package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;

/**
 * Builds ServiceJourneyWithEstimatedCalls from __typename, estimatedCalls and the
 * ServiceJourneyFragment fields taken from the same object.
 */
public final class ServiceJourneyWithEstimatedCallsAdapter implements y0.b_2 {

    public static final ServiceJourneyWithEstimatedCallsAdapter INSTANCE = new ServiceJourneyWithEstimatedCallsAdapter();

    /**
     * Index 0 is __typename and 1 is estimatedCalls. Other keys mark the start of the
     * ServiceJourneyFragment part.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename", "estimatedCalls");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (ServiceJourneyWithEstimatedCalls) value);
    }

    @Override
    public ServiceJourneyWithEstimatedCalls b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        List estimatedCalls = null;
        while (true) {
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            } else if (index == 1) {
                // write uses the identical adapter chain, so read and write stay symmetric.
                // estimatedCalls is not checked below and may stay null.
                estimatedCalls = (List)y0.d_2.b(
                        y0.d_2.a(
                                y0.d_2.b(
                                        y0.d_2.c(ServiceJourneyEstimatedCallAdapter.INSTANCE, true)
                                )
                        )
                ).b(reader2, customScalarAdapters);

            }else {
                // rewind so the fragment adapter reads the same object
                reader2.l0();
                ServiceJourneyFragment serviceJourneyFragment =  ServiceJourneyFragmentAdapter2.INSTANCE.b(reader2, customScalarAdapters);
                // Only typename is checked here; the constructor then rejects a null
                // serviceJourneyFragment.
                Intrinsics.checkNotNull(typename);
                return new ServiceJourneyWithEstimatedCalls(typename, estimatedCalls, serviceJourneyFragment);
            }

        }
    }


    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, ServiceJourneyWithEstimatedCalls value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        writer.I0("estimatedCalls");
        y0.d_2.b(
                y0.d_2.a(
                        y0.d_2.b(
                                y0.d_2.c(ServiceJourneyEstimatedCallAdapter.INSTANCE, true)
                        )
                )
        ).a(writer, customScalarAdapters, value.getEstimatedCalls());
        // The fragment fields follow estimatedCalls in the same object, under no field name.
        ServiceJourneyFragmentAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getServiceJourneyFragment());
    }

    private ServiceJourneyWithEstimatedCallsAdapter() {}

}
