package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.SituationFragment;

/**
 * Adapter for SituationFragment.ParentStopPlace, with keys "id" at index 0 and "name" at index 1.
 */
public final class SituationRefAdapter implements y0.b_2 {
    public static final SituationRefAdapter INSTANCE = new SituationRefAdapter();

    private static final List RESPONSE_NAMES = s6.r_2.l(new String[]{"id", "name"});

    private SituationRefAdapter() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (SituationFragment.ParentStopPlace) value);
    }

    @Override
    public SituationFragment.ParentStopPlace b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        while (true) {
            int index = reader.j0(RESPONSE_NAMES);
            // The nested ifs stand in for a switch: 0 sets id, 1 sets name, and any other index
            // ends the read.
            if (index != 0) {
                if (index != 1) {
                    // Both fields are checked here. A missing key leaves its variable null up to
                    // this point.
                    e7.m_2.c(id);
                    e7.m_2.c(name);
                    return new SituationFragment.ParentStopPlace(id, name);
                }
                name = (String) y0.d_2.a.b(reader, customScalarAdapters);
            } else {
                // A repeated key overwrites the earlier value.
                id = (String) y0.d_2.a.b(reader, customScalarAdapters);
            }
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, SituationFragment.ParentStopPlace value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("id");
        y0.b_2 stringAdapter = y0.d_2.a;
        stringAdapter.a(writer, customScalarAdapters, value.getId());
        writer.I0("name");
        stringAdapter.a(writer, customScalarAdapters, value.getName());
    }
}
