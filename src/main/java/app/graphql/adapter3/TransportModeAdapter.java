package app.graphql.adapter3;

import java.util.Objects;

import no.calvadex.reise.graphql.type.TransportMode;

import y0.b_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Enum adapter for TransportMode. TransportFilterAdapter uses it for the transportMode key.
 */
public final class TransportModeAdapter implements b_2 {

    public static final TransportModeAdapter INSTANCE = new TransportModeAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (TransportMode) value);
    }

    @Override
    public TransportMode b(f_2 reader,
                           o_2 customScalarAdapters) {

        // A null from reader.z() fails here with NullPointerException, so safeValueOf only sees
        // non-null strings.
        return TransportMode.Companion.safeValueOf(Objects.requireNonNull(reader.z()));
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      TransportMode value) {
        writer.Y(value.getValue());
    }


    private TransportModeAdapter() {
    }
}
