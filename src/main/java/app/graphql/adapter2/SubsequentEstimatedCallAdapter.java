package app.graphql.adapter2;

import c1.f_2;
import c1.g_2;
import e7.m_2;
import s6.r_2;
import y0.b_2;
import y0.d_2;
import y0.o_2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.QuayWithDeparturesFragment;

/**
 * Stateless singleton that reads and writes SubsequentEstimatedCall by field name.
 */
public final class SubsequentEstimatedCallAdapter implements b_2 {
    public static final SubsequentEstimatedCallAdapter INSTANCE = new SubsequentEstimatedCallAdapter();
    /**
     * Each name's position is the index the branches in b test for. Reordering this list changes
     * which field each branch fills.
     */
    private static final List<String> RESPONSE_NAMES = r_2.l(new String[]{"expectedDepartureTime", "realtime", "destinationDisplay", "serviceJourney"});

    private SubsequentEstimatedCallAdapter() {
    }

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        // The cast throws ClassCastException for a value of any other type.
        write(writer, customScalarAdapters, (QuayWithDeparturesFragment.SubsequentEstimatedCall) value);
    }

    @Override
    public QuayWithDeparturesFragment.SubsequentEstimatedCall b(f_2 reader, o_2 customScalarAdapters) {
        m_2.f(reader, "reader");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        Object expectedDepartureTime = null;
        Boolean realtime = null;
        QuayWithDeparturesFragment.DestinationDisplay destinationDisplay = null;
        QuayWithDeparturesFragment.ServiceJourney serviceJourney = null;
        // Fields may arrive in any order, and a repeated field keeps its last value. The first
        // index outside 0–3 ends the read.
        while (true) {
            int index = reader.j0(RESPONSE_NAMES);
            if (index == 0) {
                expectedDepartureTime = d_2.g.b(reader, customScalarAdapters);
            } else if (index == 1) {
                realtime = (Boolean) d_2.f.b(reader, customScalarAdapters);
            } else if (index == 2) {
                destinationDisplay = (QuayWithDeparturesFragment.DestinationDisplay) d_2.b(d_2.d(QuayWithDeparturesFrontTextAdapter.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
            } else {
                if (index != 3) {
                    // Only expectedDepartureTime, realtime and serviceJourney go through m_2.c.
                    // destinationDisplay may stay null.
                    m_2.c(expectedDepartureTime);
                    m_2.c(realtime);
                    // Unboxed here because the constructor takes a primitive boolean.
                    boolean booleanValue = realtime.booleanValue();
                    m_2.c(serviceJourney);
                    return new QuayWithDeparturesFragment.SubsequentEstimatedCall(expectedDepartureTime, booleanValue, destinationDisplay, serviceJourney);
                }
                serviceJourney = (QuayWithDeparturesFragment.ServiceJourney) d_2.d(ServiceJourneyAdapter.INSTANCE, false, 1, null).b(reader, customScalarAdapters);
            }
        }
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, using the same wrappers that b reads with.
     */
    public void write(g_2 writer, o_2 customScalarAdapters, QuayWithDeparturesFragment.SubsequentEstimatedCall value) {
        m_2.f(writer, "writer");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        m_2.f(value, "value");
        writer.I0("expectedDepartureTime");
        d_2.g.a(writer, customScalarAdapters, value.getExpectedDepartureTime());
        writer.I0("realtime");
        d_2.f.a(writer, customScalarAdapters, value.getRealtime());
        writer.I0("destinationDisplay");
        d_2.b(d_2.d(QuayWithDeparturesFrontTextAdapter.INSTANCE, false, 1, null)).a(writer, customScalarAdapters, value.getDestinationDisplay());
        writer.I0("serviceJourney");
        d_2.d(ServiceJourneyAdapter.INSTANCE, false, 1, null).a(writer, customScalarAdapters, value.getServiceJourney());
    }
}
