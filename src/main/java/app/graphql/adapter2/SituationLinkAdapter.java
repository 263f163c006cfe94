package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.SituationFragment;

/**
 * Adapter for SituationFragment.InfoLink2. "uri" is read with y0.d_2.a and "label" with y0.d_2.i,
 * the same pairing write uses.
 */
public final class SituationLinkAdapter implements y0.b_2 {
    public static final SituationLinkAdapter INSTANCE = new SituationLinkAdapter();

    private static final List RESPONSE_NAMES = s6.r_2.l(new String[]{"uri", "label"});

    private SituationLinkAdapter() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (SituationFragment.InfoLink2) value);
    }

    @Override
    public SituationFragment.InfoLink2 b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        String uri = null;
        String label = null;
        while (true) {
            switch (reader.j0(RESPONSE_NAMES)) {
                case 0:
                    uri = (String) y0.d_2.a.b(reader, customScalarAdapters);
                    break;
                case 1:
                    label = (String) y0.d_2.i.b(reader, customScalarAdapters);
                    break;
                default:
                    // Only uri is checked here, so label stays null when its key is absent.
                    e7.m_2.c(uri);
                    return new SituationFragment.InfoLink2(uri, label);
            }
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, SituationFragment.InfoLink2 value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("uri");
        y0.d_2.a.a(writer, customScalarAdapters, value.getUri());
        writer.I0("label");
        // The label uses the same adapter here as in b, which keeps both directions in step.
        y0.d_2.i.a(writer, customScalarAdapters, value.getLabel());
    }
}
