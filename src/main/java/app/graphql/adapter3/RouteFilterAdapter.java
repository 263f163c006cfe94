package app.graphql.adapter3;

import app.model.InputWhiteListed;

import y0.b_2;
import y0.c0_2;
import y0.d_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Write-only adapter for InputWhiteListed. Reading always throws IllegalStateException.
 */
public final class RouteFilterAdapter implements b_2 {

    public static final RouteFilterAdapter INSTANCE = new RouteFilterAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (InputWhiteListed) value);
    }

    @Override
    public InputWhiteListed b(f_2 reader,
                              o_2 customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      InputWhiteListed value) {
        // A key is written only when its value is a c0_2.c_2, and is omitted otherwise. The order
        // is always lines, authorities, rentalNetworks.
        if (value.getLines() instanceof c0_2.c_2) {
            writer.I0("lines");
            d_2.e(d_2.b(d_2.a(d_2.i))).d(writer, customScalarAdapters, (c0_2.c_2) value.getLines());
        }
        if (value.getAuthorities() instanceof c0_2.c_2) {
            writer.I0("authorities");
            d_2.e(d_2.b(d_2.a(d_2.i))).d(writer, customScalarAdapters, (c0_2.c_2) value.getAuthorities());
        }
        if (value.getRentalNetworks() instanceof c0_2.c_2) {
            writer.I0("rentalNetworks");
            d_2.e(d_2.b(d_2.a(d_2.i))).d(writer, customScalarAdapters, (c0_2.c_2) value.getRentalNetworks());
        }
    }


    private RouteFilterAdapter() {
    }
}
