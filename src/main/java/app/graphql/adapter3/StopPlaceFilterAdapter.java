package app.graphql.adapter3;

import app.model.InputBanned;

import y0.b_2;
import y0.c0_2;
import y0.d_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Write-only adapter for InputBanned. Reading always throws, so it must never be registered where
 * values are parsed.
 */
public final class StopPlaceFilterAdapter implements b_2 {

    public static final StopPlaceFilterAdapter INSTANCE = new StopPlaceFilterAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (InputBanned) value);
    }

    @Override
    public InputBanned b(f_2 reader,
                         o_2 customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      InputBanned value) {
        // A key is written only when its value is a c0_2.c_2. Any other value leaves the key out
        // entirely rather than writing it empty. The six keys always appear in this fixed order.
        if (value.getLines() instanceof c0_2.c_2) {
            writer.I0("lines");
            d_2.e(d_2.b(d_2.a(d_2.i))).d(writer, customScalarAdapters, (c0_2.c_2) value.getLines());
        }
        if (value.getAuthorities() instanceof c0_2.c_2) {
            writer.I0("authorities");
            d_2.e(d_2.b(d_2.a(d_2.i))).d(writer, customScalarAdapters, (c0_2.c_2) value.getAuthorities());
        }
        if (value.getQuays() instanceof c0_2.c_2) {
            writer.I0("quays");
            d_2.e(d_2.b(d_2.a(d_2.i))).d(writer, customScalarAdapters, (c0_2.c_2) value.getQuays());
        }
        if (value.getQuaysHard() instanceof c0_2.c_2) {
            writer.I0("quaysHard");
            d_2.e(d_2.b(d_2.a(d_2.i))).d(writer, customScalarAdapters, (c0_2.c_2) value.getQuaysHard());
        }
        if (value.getServiceJourneys() instanceof c0_2.c_2) {
            writer.I0("serviceJourneys");
            d_2.e(d_2.b(d_2.a(d_2.i))).d(writer, customScalarAdapters, (c0_2.c_2) value.getServiceJourneys());
        }
        if (value.getRentalNetworks() instanceof c0_2.c_2) {
            writer.I0("rentalNetworks");
            d_2.e(d_2.b(d_2.a(d_2.i))).d(writer, customScalarAdapters, (c0_2.c_2) value.getRentalNetworks());
        }
    }


    private StopPlaceFilterAdapter() {
    }
}
