package app.graphql.adapter2;

import c1.f_2;
import c1.g_2;
import e7.m_2;
import s6.r_2;
import y0.b_2;
import y0.d_2;
import y0.o_2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysWithDeparturesFragment;

public final class StopPlaceWithQuaysWithDeparturesAdapter implements b_2 {
    public static final StopPlaceWithQuaysWithDeparturesAdapter INSTANCE = new StopPlaceWithQuaysWithDeparturesAdapter();
    /**
     * Only __typename and quays are matched by name. The rest of the object goes to
     * StopPlaceFragmentAdapter.
     */
    private static final List<String> RESPONSE_NAMES = r_2.l(new String[]{"__typename", "quays"});

    private StopPlaceWithQuaysWithDeparturesAdapter() {
    }

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (StopPlaceWithQuaysWithDeparturesFragment) value);
    }

    @Override
    public StopPlaceWithQuaysWithDeparturesFragment b(f_2 reader, o_2 customScalarAdapters) {
        m_2.f(reader, "reader");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        List quays = null;
        // Fields may come in any order. The first index other than 0 or 1 ends the loop.
        while (true) {
            int index = reader.j0(RESPONSE_NAMES);
            if (index == 0) {
                typename = (String) d_2.a.b(reader, customScalarAdapters);
            } else {
                if (index != 1) {
                    // reader.l0() runs before the stop-place fragment is read from the same
                    // reader. Keep these two steps in this order.
                    reader.l0();
                    StopPlaceFragment stopPlaceFragment = StopPlaceFragmentAdapter.INSTANCE.b(reader, customScalarAdapters);
                    // Only typename goes through m_2.c. quays may be null.
                    m_2.c(typename);
                    return new StopPlaceWithQuaysWithDeparturesFragment(typename, quays, stopPlaceFragment);
                }
                quays = (List) d_2.b(d_2.a(d_2.b(d_2.c(StopPlaceWithQuaysAdapter2.INSTANCE, true)))).b(reader, customScalarAdapters);
            }
        }
    }

    public void write(g_2 writer, o_2 customScalarAdapters, StopPlaceWithQuaysWithDeparturesFragment value) {
        m_2.f(writer, "writer");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        m_2.f(value, "value");
        writer.I0("__typename");
        d_2.a.a(writer, customScalarAdapters, value.getTypename());
        writer.I0("quays");
        d_2.b(d_2.a(d_2.b(d_2.c(StopPlaceWithQuaysAdapter2.INSTANCE, true)))).a(writer, customScalarAdapters, value.getQuays());
        // The fragment's fields follow quays directly, with no field name of their own.
        StopPlaceFragmentAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getStopPlaceFragment());
    }
}
