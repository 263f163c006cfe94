package app.graphql.adapter;

import app.graphql.query.ServiceJourneyQuery;

/**
 * Write-only adapter for the journey id and date variables; b always throws.
 */
public final class JourneyIdDateAdapter implements y0.b_2 {
    public static final JourneyIdDateAdapter INSTANCE = new JourneyIdDateAdapter();

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        writeJourneyIdDate(writer, customScalarAdapters, (ServiceJourneyQuery) value);
    }

    @Override
    public ServiceJourneyQuery b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeJourneyIdDate(c1.g_2 writer, y0.o_2 customScalarAdapters, ServiceJourneyQuery serviceJourneyQuery) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(serviceJourneyQuery, "value");
        // "id" is always written before "date", matching the order of the calls below.
        writer.I0("id");
        y0.d_2.a.a(writer, customScalarAdapters, serviceJourneyQuery.getId());
        writer.I0("date");
        y0.d_2.g.a(writer, customScalarAdapters, serviceJourneyQuery.getDate());
    }

    private JourneyIdDateAdapter() {}
}
