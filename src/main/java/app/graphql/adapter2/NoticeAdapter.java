package app.graphql.adapter2;

import c1.f_2;
import c1.g_2;
import e7.m_2;
import s6.r_2;
import y0.b_2;
import y0.d_2;
import y0.o_2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;

/**
 * Reads and writes ServiceJourneyFragment.Notice. EstimatedCallFragmentAdapter uses NoticeAdapter2
 * for its notices instead.
 */
public final class NoticeAdapter implements b_2 {
    public static final NoticeAdapter INSTANCE = new NoticeAdapter();
    /**
     * Index 0 is id, 1 is text and 2 is publicCode, matching the branches in b.
     */
    private static final List<String> RESPONSE_NAMES = r_2.l(new String[]{"id", "text", "publicCode"});

    private NoticeAdapter() {
    }

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (ServiceJourneyFragment.Notice) value);
    }

    @Override
    public ServiceJourneyFragment.Notice b(f_2 reader, o_2 customScalarAdapters) {
        m_2.f(reader, "reader");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        // Fields may come in any order, and a repeated field keeps its last value. Any index above
        // 2 ends the read.
        while (true) {
            int index = reader.j0(RESPONSE_NAMES);
            if (index == 0) {
                id = (String) d_2.a.b(reader, customScalarAdapters);
            } else if (index == 1) {
                text = (String) d_2.i.b(reader, customScalarAdapters);
            } else {
                if (index != 2) {
                    // Only id goes through m_2.c. text and publicCode may be null.
                    m_2.c(id);
                    return new ServiceJourneyFragment.Notice(id, text, publicCode);
                }
                publicCode = (String) d_2.i.b(reader, customScalarAdapters);
            }
        }
    }

    /**
     * Writes the fields in RESPONSE_NAMES order.
     */
    public void write(g_2 writer, o_2 customScalarAdapters, ServiceJourneyFragment.Notice value) {
        m_2.f(writer, "writer");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        m_2.f(value, "value");
        writer.I0("id");
        d_2.a.a(writer, customScalarAdapters, value.getId());
        writer.I0("text");
        d_2.i.a(writer, customScalarAdapters, value.getText());
        writer.I0("publicCode");
        d_2.i.a(writer, customScalarAdapters, value.getPublicCode());
    }
}
