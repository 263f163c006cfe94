package app.graphql.adapter3;

import app.model.Modes;

import y0.b_2;
import y0.c0_2;
import y0.d_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Write-only adapter for Modes. Reading always throws IllegalStateException.
 */
public final class TripModesInputAdapter implements b_2 {

    public static final TripModesInputAdapter INSTANCE = new TripModesInputAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (Modes) value);
    }

    @Override
    public Modes b(f_2 reader,
                   o_2 customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      Modes value) {
        // Each key is written only when its value is a c0_2.c_2. The order is always accessMode,
        // egressMode, directMode, transportModes.
        if (value.getAccessMode() instanceof c0_2.c_2) {
            writer.I0("accessMode");
            // The three street-mode keys share FilterEnumAdapter. transportModes nests
            // TransportFilterAdapter inside a deeper d_2 chain.
            d_2.e(d_2.b(FilterEnumAdapter.INSTANCE)).d(writer, customScalarAdapters, (c0_2.c_2) value.getAccessMode());
        }
        if (value.getEgressMode() instanceof c0_2.c_2) {
            writer.I0("egressMode");
            d_2.e(d_2.b(FilterEnumAdapter.INSTANCE)).d(writer, customScalarAdapters, (c0_2.c_2) value.getEgressMode());
        }
        if (value.getDirectMode() instanceof c0_2.c_2) {
            writer.I0("directMode");
            d_2.e(d_2.b(FilterEnumAdapter.INSTANCE)).d(writer, customScalarAdapters, (c0_2.c_2) value.getDirectMode());
        }
        if (value.getTransportModes() instanceof c0_2.c_2) {
            writer.I0("transportModes");
            d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(TransportFilterAdapter.INSTANCE, false, 1, null))))).d(writer, customScalarAdapters, (c0_2.c_2) value.getTransportModes());
        }
    }


    private TripModesInputAdapter() {
    }
}
