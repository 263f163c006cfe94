package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;

/**
 * Adapter for LineFragment.Authority. The case numbers in b are the key positions in
 * RESPONSE_NAMES.
 */
public final class AuthorityAdapter implements y0.b_2 {
    public static final AuthorityAdapter INSTANCE = new AuthorityAdapter();

    /**
     * The order matters: index 0 is "id" and index 1 is "name". Reordering this list without
     * changing the cases in b swaps the two fields.
     */
    private static final List RESPONSE_NAMES = s6.r_2.l(new String[]{"id", "name"});

    private AuthorityAdapter() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (LineFragment.Authority) value);
    }

    @Override
    public LineFragment.Authority b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        while (true) {
            switch (reader.j0(RESPONSE_NAMES)) {
                case 0:
                    id = (String) y0.d_2.a.b(reader, customScalarAdapters);
                    break;
                case 1:
                    name = (String) y0.d_2.a.b(reader, customScalarAdapters);
                    break;
                default:
                    // Both fields go through this check. A key absent from the input leaves its
                    // variable null up to this point.
                    e7.m_2.c(id);
                    e7.m_2.c(name);
                    return new LineFragment.Authority(id, name);
            }
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, LineFragment.Authority value) {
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
