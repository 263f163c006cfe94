package app.graphql.adapter3;

import java.util.Objects;

import app.model.WheelchairBoarding;

import y0.b_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

/**
 * Handles only WheelchairBoarding. The cast in a throws ClassCastException for any other type.
 */
public final class ScalarEnumAdapter implements b_2 {

    public static final ScalarEnumAdapter INSTANCE = new ScalarEnumAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (WheelchairBoarding) value);
    }

    @Override
    public WheelchairBoarding b(f_2 reader,
                                o_2 customScalarAdapters) {
        // A null from reader.z() throws NullPointerException before safeValueOf is reached.
        return WheelchairBoarding.companion.safeValueOf(Objects.requireNonNull(reader.z()));
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      WheelchairBoarding value) {
        writer.Y(value.getValue());
    }


    private ScalarEnumAdapter() {
    }
}
