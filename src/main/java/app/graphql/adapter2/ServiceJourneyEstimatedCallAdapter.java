package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;

/**
 * Adapter for a single ServiceJourneyWithEstimatedCalls.EstimatedCall2.
 * ServiceJourneyWithEstimatedCallsAdapter reads estimatedCalls through it.
 */
public final class ServiceJourneyEstimatedCallAdapter implements y0.b_2 {

    public static final ServiceJourneyEstimatedCallAdapter INSTANCE = new ServiceJourneyEstimatedCallAdapter();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (ServiceJourneyWithEstimatedCalls.EstimatedCall2) value);
    }

    @Override
    public ServiceJourneyWithEstimatedCalls.EstimatedCall2 b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            // Only __typename is read here. The first other key hands the whole object to
            // EstimatedCallWithQuayFragmentAdapter, whose own list also reads __typename.
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            }
            // rewind so the fragment adapter reads the same object
            reader2.l0();
            EstimatedCallWithQuayFragment estimatedCallWithQuayFragment =  EstimatedCallWithQuayFragmentAdapter.INSTANCE.b(reader2, customScalarAdapters);
            // Throws after the nested read when __typename never appeared.
            Intrinsics.checkNotNull(typename);
            return new ServiceJourneyWithEstimatedCalls.EstimatedCall2(typename, estimatedCallWithQuayFragment);
        }
    }


    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, ServiceJourneyWithEstimatedCalls.EstimatedCall2 value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        // The nested fields are written into this object with no field name before them.
        EstimatedCallWithQuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithQuayFragment());
    }

    private ServiceJourneyEstimatedCallAdapter() {}

}
