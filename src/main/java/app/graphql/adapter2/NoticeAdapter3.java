package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;

/**
 * Adapter for LineFragment.Notice. The case numbers in b are positions in RESPONSE_NAMES: id is 0,
 * text is 1 and publicCode is 2.
 */
public final class NoticeAdapter3 implements y0.b_2 {
    public static final NoticeAdapter3 INSTANCE = new NoticeAdapter3();

    private static final List RESPONSE_NAMES = s6.r_2.l(new String[]{"id", "text", "publicCode"});

    private NoticeAdapter3() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (LineFragment.Notice) value);
    }

    @Override
    public LineFragment.Notice b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        while (true) {
            switch (reader.j0(RESPONSE_NAMES)) {
                case 0:
                    id = (String) y0.d_2.a.b(reader, customScalarAdapters);
                    break;
                case 1:
                    // text and publicCode share y0.d_2.i while id uses y0.d_2.a, and write pairs
                    // them the same way.
                    text = (String) y0.d_2.i.b(reader, customScalarAdapters);
                    break;
                case 2:
                    publicCode = (String) y0.d_2.i.b(reader, customScalarAdapters);
                    break;
                default:
                    // Only id is checked, so a notice without a "text" or "publicCode" key is
                    // built with those fields null.
                    e7.m_2.c(id);
                    return new LineFragment.Notice(id, text, publicCode);
            }
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, LineFragment.Notice value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("id");
        y0.d_2.a.a(writer, customScalarAdapters, value.getId());
        writer.I0("text");
        // One adapter serves both text and publicCode, mirroring how b reads them.
        y0.y_2 nullableStringAdapter = y0.d_2.i;
        nullableStringAdapter.a(writer, customScalarAdapters, value.getText());
        writer.I0("publicCode");
        nullableStringAdapter.a(writer, customScalarAdapters, value.getPublicCode());
    }
}
