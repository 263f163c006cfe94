package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;
import no.calvadex.reise.graphql.fragment.SituationFragment;

/**
 * Adapter for LineFragment.Situation2: a "__typename" key plus the fields of a SituationFragment
 * in the same object. LineFragmentAdapter uses it for each entry of "situations".
 */
public final class LineSituationAdapter implements y0.b_2 {
    public static final LineSituationAdapter INSTANCE = new LineSituationAdapter();

    private static final List RESPONSE_NAMES = s6.r_2.d("__typename");

    private LineSituationAdapter() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (LineFragment.Situation2) value);
    }

    @Override
    public LineFragment.Situation2 b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            int index = reader.j0(RESPONSE_NAMES);
            if (index != 0) {
                // read the fragment fields from the start of the object
                reader.l0();
                SituationFragment situationFragment = SituationFragmentAdapter.INSTANCE.b(reader, customScalarAdapters);
                // typename is null here if the object had no "__typename" key.
                e7.m_2.c(typename);
                return new LineFragment.Situation2(typename, situationFragment);
            }
            typename = (String) y0.d_2.a.b(reader, customScalarAdapters);
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, LineFragment.Situation2 value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("__typename");
        y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
        // The fragment's keys follow "__typename" in the same object, the same layout b reads.
        SituationFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSituationFragment());
    }
}
