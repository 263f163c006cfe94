package app.graphql.adapter3;

import app.model.Location2;

import y0.b_2;
import y0.c0_2;
import y0.d_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Write-only adapter for Location2. Reading always throws IllegalStateException.
 */
public final class PlaceInputAdapter implements b_2 {

    public static final PlaceInputAdapter INSTANCE = new PlaceInputAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (Location2) value);
    }

    @Override
    public Location2 b(f_2 reader,
                       o_2 customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      Location2 value) {
        // Keys not holding a c0_2.c_2 are left out. name and place share the d_2.i chain.
        // coordinates are delegated to CoordinatesInputAdapter.INSTANCE, which writes both of its
        // fields unconditionally.
        if (value.getName() instanceof c0_2.c_2) {
            writer.I0("name");
            d_2.e(d_2.i).d(writer, customScalarAdapters, (c0_2.c_2) value.getName());
        }
        if (value.getPlace() instanceof c0_2.c_2) {
            writer.I0("place");
            d_2.e(d_2.i).d(writer, customScalarAdapters, (c0_2.c_2) value.getPlace());
        }
        if (value.getCoordinates() instanceof c0_2.c_2) {
            writer.I0("coordinates");
            d_2.e(d_2.b(d_2.d(CoordinatesInputAdapter.INSTANCE, false, 1, null))).d(writer, customScalarAdapters, (c0_2.c_2) value.getCoordinates());
        }
    }


    private PlaceInputAdapter() {
    }
}
