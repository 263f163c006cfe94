package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.SituationFragment;

/**
 * Adapter for SituationFragment.Quay, with keys id (0), name (1) and stopPlace (2). The nested ifs
 * in b follow those indices.
 */
public final class SituationQuayAdapter implements y0.b_2 {
    public static final SituationQuayAdapter INSTANCE = new SituationQuayAdapter();

    private static final List RESPONSE_NAMES = s6.r_2.l(new String[]{"id", "name", "stopPlace"});

    private SituationQuayAdapter() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (SituationFragment.Quay) value);
    }

    @Override
    public SituationFragment.Quay b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        SituationFragment.StopPlace2 stopPlace = null;
        while (true) {
            int index = reader.j0(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // id and name are checked here. stopPlace stays null when its key is
                        // absent.
                        e7.m_2.c(id);
                        e7.m_2.c(name);
                        return new SituationFragment.Quay(id, name, stopPlace);
                    }
                    // stopPlace is read through NamedParentRefAdapter, wrapped by y0.d_2.d and
                    // then y0.d_2.b, the same chain that write uses.
                    stopPlace = (SituationFragment.StopPlace2) y0.d_2.b(y0.d_2.d(NamedParentRefAdapter.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
                } else {
                    name = (String) y0.d_2.a.b(reader, customScalarAdapters);
                }
            } else {
                id = (String) y0.d_2.a.b(reader, customScalarAdapters);
            }
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, SituationFragment.Quay value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("id");
        y0.b_2 stringAdapter = y0.d_2.a;
        stringAdapter.a(writer, customScalarAdapters, value.getId());
        writer.I0("name");
        stringAdapter.a(writer, customScalarAdapters, value.getName());
        writer.I0("stopPlace");
        // Keep this wrapping in step with the read in b.
        y0.d_2.b(y0.d_2.d(NamedParentRefAdapter.INSTANCE, false, 1, null)).a(writer, customScalarAdapters, value.getStopPlace());
    }
}
