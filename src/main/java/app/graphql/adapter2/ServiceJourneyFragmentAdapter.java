package app.graphql.adapter2;

import c1.f_2;
import c1.g_2;
import e7.m_2;
import s6.r_2;
import y0.b_2;
import y0.d_2;
import y0.o_2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;

/**
 * Reads and writes ServiceJourneyFragment.LineRef, not a ServiceJourneyFragment.
 */
public final class ServiceJourneyFragmentAdapter implements b_2 {
    public static final ServiceJourneyFragmentAdapter INSTANCE = new ServiceJourneyFragmentAdapter();
    private static final List<String> RESPONSE_NAMES = r_2.d("__typename");

    private ServiceJourneyFragmentAdapter() {
    }

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (ServiceJourneyFragment.LineRef) value);
    }

    @Override
    public ServiceJourneyFragment.LineRef b(f_2 reader, o_2 customScalarAdapters) {
        m_2.f(reader, "reader");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Only __typename is matched by name. Any other index ends the loop.
        while (reader.j0(RESPONSE_NAMES) == 0) {
            typename = (String) d_2.a.b(reader, customScalarAdapters);
        }
        // reader.l0() runs before LineFragmentAdapter reads the remaining fields from the same
        // reader.
        reader.l0();
        LineFragment lineFragment = LineFragmentAdapter.INSTANCE.b(reader, customScalarAdapters);
        // typename must have been read before the result is built.
        m_2.c(typename);
        return new ServiceJourneyFragment.LineRef(typename, lineFragment);
    }

    public void write(g_2 writer, o_2 customScalarAdapters, ServiceJourneyFragment.LineRef value) {
        m_2.f(writer, "writer");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        m_2.f(value, "value");
        writer.I0("__typename");
        d_2.a.a(writer, customScalarAdapters, value.getTypename());
        // The line fragment is written after __typename, without a wrapping field name.
        LineFragmentAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getLineFragment());
    }
}
