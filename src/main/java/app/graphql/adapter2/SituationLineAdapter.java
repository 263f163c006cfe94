package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.SituationFragment;
import no.calvadex.reise.graphql.type.TransportMode;
import app.graphql.adapter3.TransportModeAdapter;

/**
 * Adapter for SituationFragment.Line, with keys id (index 0), publicCode (index 1) and
 * transportMode (index 2).
 */
public final class SituationLineAdapter implements y0.b_2 {
    public static final SituationLineAdapter INSTANCE = new SituationLineAdapter();

    private static final List RESPONSE_NAMES = s6.r_2.l(new String[]{"id", "publicCode", "transportMode"});

    private SituationLineAdapter() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (SituationFragment.Line) value);
    }

    @Override
    public SituationFragment.Line b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String publicCode = null;
        TransportMode transportMode = null;
        while (true) {
            // The if chain stands in for a switch: 0 reads id, 1 reads publicCode and 2 reads
            // transportMode. Any index outside 0..2 ends the loop.
            int index = reader.j0(RESPONSE_NAMES);
            if (index == 0) {
                id = (String) y0.d_2.a.b(reader, customScalarAdapters);
            } else if (index != 1) {
                if (index != 2) {
                    // Only id is checked here. publicCode and transportMode stay null if their
                    // keys never appear.
                    e7.m_2.c(id);
                    return new SituationFragment.Line(id, publicCode, transportMode);
                }
                transportMode = (TransportMode) y0.d_2.b(TransportModeAdapter.INSTANCE).b(reader, customScalarAdapters);
            } else {
                publicCode = (String) y0.d_2.i.b(reader, customScalarAdapters);
            }
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, SituationFragment.Line value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("id");
        y0.d_2.a.a(writer, customScalarAdapters, value.getId());
        writer.I0("publicCode");
        y0.d_2.i.a(writer, customScalarAdapters, value.getPublicCode());
        writer.I0("transportMode");
        // transportMode is written with the same TransportModeAdapter wrapping that b uses to read
        // it.
        y0.d_2.b(TransportModeAdapter.INSTANCE).a(writer, customScalarAdapters, value.getTransportMode());
    }
}
