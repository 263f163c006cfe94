package app.graphql.adapter3;

import app.model.TransportModes;

import y0.b_2;
import y0.c0_2;
import y0.d_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Write-only adapter for TransportModes. Reading always throws IllegalStateException.
 */
public final class TransportFilterAdapter implements b_2 {

    public static final TransportFilterAdapter INSTANCE = new TransportFilterAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (TransportModes) value);
    }

    @Override
    public TransportModes b(f_2 reader,
                            o_2 customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      TransportModes value) {
        // Keys are omitted unless their value is a c0_2.c_2. transportMode is always written
        // before transportSubModes, which wraps TransportSubModeAdapter in extra d_2.a and d_2.b
        // layers.
        if (value.getTransportMode() instanceof c0_2.c_2) {
            writer.I0("transportMode");
            d_2.e(d_2.b(TransportModeAdapter.INSTANCE)).d(writer, customScalarAdapters, (c0_2.c_2) value.getTransportMode());
        }
        if (value.getTransportSubModes() instanceof c0_2.c_2) {
            writer.I0("transportSubModes");
            d_2.e(d_2.b(d_2.a(d_2.b(TransportSubModeAdapter.INSTANCE)))).d(writer, customScalarAdapters, (c0_2.c_2) value.getTransportSubModes());
        }
    }


    private TransportFilterAdapter() {
    }
}
