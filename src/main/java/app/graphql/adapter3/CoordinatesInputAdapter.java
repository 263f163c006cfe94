package app.graphql.adapter3;

import app.model.CoordinatesInput;

import y0.b_2;
import y0.d_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Write-only adapter for CoordinatesInput. Reading always throws IllegalStateException.
 */
public final class CoordinatesInputAdapter implements b_2 {

    public static final CoordinatesInputAdapter INSTANCE = new CoordinatesInputAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (CoordinatesInput) value);
    }

    @Override
    public CoordinatesInput b(f_2 reader,
                              o_2 customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      CoordinatesInput value) {
        // Both coordinates are always written, latitude before longitude, with no presence check.
        // The same d_2.c adapter is used for each.
        writer.I0("latitude");
        b_2 DoubleAdapter = d_2.c;
        DoubleAdapter.a(writer, customScalarAdapters, value.getLatitude());
        writer.I0("longitude");
        DoubleAdapter.a(writer, customScalarAdapters, value.getLongitude());
    }

    private CoordinatesInputAdapter() {
    }
}
