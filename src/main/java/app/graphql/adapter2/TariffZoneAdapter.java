package app.graphql.adapter2;

import c1.f_2;
import c1.g_2;
import e7.m_2;
import s6.r_2;
import y0.b_2;
import y0.d_2;
import y0.o_2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.TariffZoneFragment;

public final class TariffZoneAdapter implements b_2 {
    public static final TariffZoneAdapter INSTANCE = new TariffZoneAdapter();
    /**
     * Index 0 is id and index 1 is name, matching the branches in b.
     */
    private static final List<String> RESPONSE_NAMES = r_2.l(new String[]{"id", "name"});

    private TariffZoneAdapter() {
    }

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (TariffZoneFragment) value);
    }

    @Override
    public TariffZoneFragment b(f_2 reader, o_2 customScalarAdapters) {
        m_2.f(reader, "reader");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        // Fields may come in any order, and the first unknown index ends the loop.
        while (true) {
            int index = reader.j0(RESPONSE_NAMES);
            if (index == 0) {
                id = (String) d_2.a.b(reader, customScalarAdapters);
            } else {
                if (index != 1) {
                    // Only id goes through m_2.c. name may be null when absent.
                    m_2.c(id);
                    return new TariffZoneFragment(id, name);
                }
                // A repeated name keeps the last value read.
                name = (String) d_2.i.b(reader, customScalarAdapters);
            }
        }
    }

    public void write(g_2 writer, o_2 customScalarAdapters, TariffZoneFragment value) {
        m_2.f(writer, "writer");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        m_2.f(value, "value");
        writer.I0("id");
        d_2.a.a(writer, customScalarAdapters, value.getId());
        writer.I0("name");
        d_2.i.a(writer, customScalarAdapters, value.getName());
    }
}
