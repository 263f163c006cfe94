package app.graphql.adapter3;

import java.util.Objects;

import app.model.TransportSubmode;

import y0.b_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Enum adapter for TransportSubmode. TransportFilterAdapter nests it under the transportSubModes
 * key.
 */
public final class TransportSubModeAdapter implements b_2 {

    public static final TransportSubModeAdapter INSTANCE = new TransportSubModeAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (TransportSubmode) value);
    }

    @Override
    public TransportSubmode b(f_2 reader,
                              o_2 customScalarAdapters) {
        // A null from reader.z() throws NullPointerException, so safeValueOf only ever receives
        // non-null strings.
        return TransportSubmode.companion.safeValueOf(Objects.requireNonNull(reader.z()));
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      TransportSubmode value) {
        writer.Y(value.getValue());
    }


    private TransportSubModeAdapter() {
    }
}
