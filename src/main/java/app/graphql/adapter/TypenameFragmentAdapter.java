package app.graphql.adapter;

import java.util.List;

import app.graphql.adapter2.ServiceJourneyWithEstimatedCalls;
import app.graphql.adapter2.ServiceJourneyWithEstimatedCallsAdapter;
import app.graphql.query.ServiceJourneyQuery;

/**
 * Adapter for ServiceJourney2: reads "__typename", then the fragment fields from the same object.
 */
public final class TypenameFragmentAdapter implements y0.b_2 {
    private static final List TYPENAME_KEYS = s6.r_2.d("__typename");
    public static final TypenameFragmentAdapter INSTANCE = new TypenameFragmentAdapter();

    public void writeTypenameFragment(c1.g_2 writer, y0.o_2 customScalarAdapters, ServiceJourneyQuery.ServiceJourney2 value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        // "__typename" goes out before the fragment's fields, all at the same object level.
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        ServiceJourneyWithEstimatedCallsAdapter.INSTANCE.write(writer, customScalarAdapters, value.getServiceJourneyWithEstimatedCalls());
    }

    private TypenameFragmentAdapter() {}

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        writeTypenameFragment(writer, customScalarAdapters, (ServiceJourneyQuery.ServiceJourney2) value);
    }

    @Override
    public ServiceJourneyQuery.ServiceJourney2 b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        String typename = null;
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        // Only "__typename" is matched here; the fragment's keys are left for
        // ServiceJourneyWithEstimatedCallsAdapter.
        while (reader.j0(TYPENAME_KEYS) == 0) {
            typename = (String) y0.d_2.a.b(reader, customScalarAdapters);
        }
        // The fragment is read from the same object again.
        reader.l0();
        ServiceJourneyWithEstimatedCalls fragment = ServiceJourneyWithEstimatedCallsAdapter.INSTANCE.b(reader, customScalarAdapters);
        // typename is still null here if the object had no "__typename" key.
        e7.m_2.c(typename);
        return new ServiceJourneyQuery.ServiceJourney2(typename, fragment);
    }
}
