package app.graphql.adapter;

import java.util.List;

import app.graphql.query.ServiceJourneyQuery;

/**
 * Adapter for ServiceJourneyQuery.Data with a single "serviceJourney" field, handled through
 * TypenameFragmentAdapter.
 */
public final class ServiceJourneyAdapter implements y0.b_2 {
    private static final List RESPONSE_KEYS = s6.r_2.d("serviceJourney");
    public static final ServiceJourneyAdapter INSTANCE = new ServiceJourneyAdapter();

    public void writeServiceJourney(c1.g_2 writer, y0.o_2 customScalarAdapters, ServiceJourneyQuery.Data value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("serviceJourney");
        y0.d_2.b(y0.d_2.c(TypenameFragmentAdapter.INSTANCE, true)).a(writer, customScalarAdapters, value.getServiceJourney());
    }

    private ServiceJourneyAdapter() {}

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        writeServiceJourney(writer, customScalarAdapters, (ServiceJourneyQuery.Data) value);
    }

    @Override
    public ServiceJourneyQuery.Data b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        ServiceJourneyQuery.ServiceJourney2 serviceJourney = null;
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        // Index 0 is "serviceJourney" in RESPONSE_KEYS; any other result ends the loop. If the key
        // never appears the Data holds null, and if it repeats the last value wins.
        while (reader.j0(RESPONSE_KEYS) == 0) {
            serviceJourney = (ServiceJourneyQuery.ServiceJourney2) y0.d_2.b(y0.d_2.c(TypenameFragmentAdapter.INSTANCE, true)).b(reader, customScalarAdapters);
        }
        return new ServiceJourneyQuery.Data(serviceJourney);
    }
}
