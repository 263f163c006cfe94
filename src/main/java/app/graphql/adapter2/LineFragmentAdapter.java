package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;
import no.calvadex.reise.graphql.type.TransportMode;
import app.graphql.adapter3.TransportModeAdapter;

/**
 * Adapter for LineFragment with seven keys. Each case number in b is the key's position in
 * RESPONSE_NAMES, and write emits the keys in that same order.
 */
public final class LineFragmentAdapter implements y0.b_2 {
    public static final LineFragmentAdapter INSTANCE = new LineFragmentAdapter();

    /**
     * For example, "situations" is entry 6 and is read by case 6. A key added here without a
     * matching case falls to default and ends the read early.
     */
    private static final List RESPONSE_NAMES = s6.r_2.l(new String[]{"id", "publicCode", "transportMode", "presentation", "notices", "authority", "situations"});

    private LineFragmentAdapter() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (LineFragment) value);
    }

    @Override
    public LineFragment b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String publicCode = null;
        TransportMode transportMode = null;
        LineFragment.Presentation presentation = null;
        List notices = null;
        LineFragment.Authority authority = null;
        List situations = null;
        while (true) {
            switch (reader.j0(RESPONSE_NAMES)) {
                case 0:
                    id = (String) y0.d_2.a.b(reader, customScalarAdapters);
                    break;
                case 1:
                    publicCode = (String) y0.d_2.i.b(reader, customScalarAdapters);
                    break;
                case 2:
                    transportMode = (TransportMode) y0.d_2.b(TransportModeAdapter.INSTANCE).b(reader, customScalarAdapters);
                    break;
                case 3:
                    // presentation and authority wrap their adapter in y0.d_2.d and then y0.d_2.b.
                    // write uses the same chain, so change both sides together.
                    presentation = (LineFragment.Presentation) y0.d_2.b(y0.d_2.d(LineColourAdapter.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
                    break;
                case 4:
                    // notices and situations wrap the element adapter in y0.d_2.a. situations
                    // passes true to y0.d_2.c, while the others pass false to y0.d_2.d.
                    notices = y0.d_2.a(y0.d_2.d(NoticeAdapter3.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
                    break;
                case 5:
                    authority = (LineFragment.Authority) y0.d_2.b(y0.d_2.d(AuthorityAdapter.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
                    break;
                case 6:
                    situations = y0.d_2.a(y0.d_2.c(LineSituationAdapter.INSTANCE, true)).b(reader, customScalarAdapters);
                    break;
                default:
                    // Only id, notices and situations are checked. publicCode, transportMode,
                    // presentation and authority can be null when their keys never appear.
                    e7.m_2.c(id);
                    e7.m_2.c(notices);
                    e7.m_2.c(situations);
                    return new LineFragment(id, publicCode, transportMode, presentation, notices, authority, situations);
            }
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, LineFragment value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("id");
        y0.d_2.a.a(writer, customScalarAdapters, value.getId());
        writer.I0("publicCode");
        y0.d_2.i.a(writer, customScalarAdapters, value.getPublicCode());
        writer.I0("transportMode");
        y0.d_2.b(TransportModeAdapter.INSTANCE).a(writer, customScalarAdapters, value.getTransportMode());
        writer.I0("presentation");
        y0.d_2.b(y0.d_2.d(LineColourAdapter.INSTANCE, false, 1, null)).a(writer, customScalarAdapters, value.getPresentation());
        writer.I0("notices");
        y0.d_2.a(y0.d_2.d(NoticeAdapter3.INSTANCE, false, 1, null)).d(writer, customScalarAdapters, value.getNotices());
        writer.I0("authority");
        y0.d_2.b(y0.d_2.d(AuthorityAdapter.INSTANCE, false, 1, null)).a(writer, customScalarAdapters, value.getAuthority());
        writer.I0("situations");
        y0.d_2.a(y0.d_2.c(LineSituationAdapter.INSTANCE, true)).d(writer, customScalarAdapters, value.getSituations());
    }
}
