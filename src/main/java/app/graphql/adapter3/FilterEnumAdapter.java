package app.graphql.adapter3;

import java.util.Objects;

import app.model.StreetMode;

import y0.b_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Enum adapter for StreetMode, used by TripModesInputAdapter for its three street-mode keys.
 * Unlike the input adapters, it can read.
 */
public final class FilterEnumAdapter implements b_2 {

    public static final FilterEnumAdapter INSTANCE = new FilterEnumAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (StreetMode) value);
    }

    @Override
    public StreetMode b(f_2 reader,
                        o_2 customScalarAdapters) {
        // A null from reader.z() throws NullPointerException before safeValueOf is reached.
        return StreetMode.companion.safeValueOf(Objects.requireNonNull(reader.z()));
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      StreetMode value) {
        writer.Y(value.getValue());
    }


    private FilterEnumAdapter() {
    }
}
