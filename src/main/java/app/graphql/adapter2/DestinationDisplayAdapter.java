package app.graphql.adapter2;

import c1.f_2;
import c1.g_2;
import e7.m_2;
import s6.r_2;
import y0.b_2;
import y0.d_2;
import y0.o_2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;

public final class DestinationDisplayAdapter implements b_2 {
    public static final DestinationDisplayAdapter INSTANCE = new DestinationDisplayAdapter();
    /**
     * A single name, so only index 0 is ever handled.
     */
    private static final List<String> RESPONSE_NAMES = r_2.d("frontText");

    private DestinationDisplayAdapter() {
    }

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimatedCallFragment.DestinationDisplay) value);
    }

    @Override
    public EstimatedCallFragment.DestinationDisplay b(f_2 reader, o_2 customScalarAdapters) {
        m_2.f(reader, "reader");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        String frontText = null;
        // Any index other than 0 stops the loop. frontText stays null when the field is absent,
        // and the last value wins when it repeats.
        while (reader.j0(RESPONSE_NAMES) == 0) {
            frontText = (String) d_2.i.b(reader, customScalarAdapters);
        }
        return new EstimatedCallFragment.DestinationDisplay(frontText);
    }

    public void write(g_2 writer, o_2 customScalarAdapters, EstimatedCallFragment.DestinationDisplay value) {
        m_2.f(writer, "writer");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        m_2.f(value, "value");
        writer.I0("frontText");
        d_2.i.a(writer, customScalarAdapters, value.getFrontText());
    }
}
