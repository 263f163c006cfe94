package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;

/**
 * Adapter for LineFragment.Presentation. Both keys are read and written with y0.d_2.i.
 */
public final class LineColourAdapter implements y0.b_2 {
    public static final LineColourAdapter INSTANCE = new LineColourAdapter();

    private static final List RESPONSE_NAMES = s6.r_2.l(new String[]{"colour", "textColour"});

    private LineColourAdapter() {
    }

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (LineFragment.Presentation) value);
    }

    @Override
    public LineFragment.Presentation b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        String colour = null;
        String textColour = null;
        while (true) {
            int index = reader.j0(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    // No field is checked here, so an object with neither key yields a
                    // Presentation whose fields are both null.
                    return new LineFragment.Presentation(colour, textColour);
                }
                textColour = (String) y0.d_2.i.b(reader, customScalarAdapters);
            } else {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                colour = (String) y0.d_2.i.b(reader, customScalarAdapters);
            }
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, LineFragment.Presentation value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("colour");
        y0.y_2 nullableStringAdapter = y0.d_2.i;
        nullableStringAdapter.a(writer, customScalarAdapters, value.getColour());
        writer.I0("textColour");
        nullableStringAdapter.a(writer, customScalarAdapters, value.getTextColour());
    }
}
