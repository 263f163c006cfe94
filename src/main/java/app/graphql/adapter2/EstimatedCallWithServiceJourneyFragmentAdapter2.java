package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.EstimatedCallWithServiceJourneyFragment;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;

/**
 * Adapter for ServiceJourney2: reads and writes its "__typename" key, and treats the rest of the
 * same object as a ServiceJourneyFragment.
 */
public final class EstimatedCallWithServiceJourneyFragmentAdapter2 implements y0.b_2 {

    private static final List RESPONSE_NAMES = s6.r_2.d("__typename");

    public static final EstimatedCallWithServiceJourneyFragmentAdapter2 INSTANCE = new EstimatedCallWithServiceJourneyFragmentAdapter2();

    private EstimatedCallWithServiceJourneyFragmentAdapter2() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimatedCallWithServiceJourneyFragment.ServiceJourney2) value);
    }

    @Override
    public EstimatedCallWithServiceJourneyFragment.ServiceJourney2 b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        String typename = null;
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        while (true) {
            // Holds the typename assigned on an earlier pass. The default branch never assigns it,
            // so the value returned is the latest "__typename" read.
            String readTypename = typename;
            switch (reader.j0(RESPONSE_NAMES)) {
                case 0:
                    typename = (String) y0.d_2.a.b(reader, customScalarAdapters);
                    break;
                default:
                    // read the fragment fields from the start of the object
                    reader.l0();
                    ServiceJourneyFragment serviceJourneyFragment = ServiceJourneyFragmentAdapter2.INSTANCE.b(reader, customScalarAdapters);
                    // If the object had no "__typename" key, readTypename is still null here.
                    e7.m_2.c(readTypename);
                    return new EstimatedCallWithServiceJourneyFragment.ServiceJourney2(readTypename, serviceJourneyFragment);
            }
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, EstimatedCallWithServiceJourneyFragment.ServiceJourney2 value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        // The fragment's keys go into the same object right after "__typename", not under a nested
        // key, so the layout matches what b reads.
        ServiceJourneyFragmentAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getServiceJourneyFragment());
    }
}
