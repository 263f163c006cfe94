package app.graphql.adapter3;

import java.util.Objects;

import no.calvadex.reise.graphql.type.Mode;

import y0.b_2;
import y0.o_2;

import c1.f_2;
import c1.g_2;

public final class ModeAdapter implements b_2 {

    public static final ModeAdapter INSTANCE = new ModeAdapter();

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (Mode) value);
    }

    @Override
    public Mode b(f_2 reader,
                  o_2 customScalarAdapters) {
        // A null from reader.z() throws NullPointerException here, so safeValueOf only ever
        // receives a non-null string.
        return Mode.Companion.safeValueOf(Objects.requireNonNull(reader.z()));
    }

    public void write(g_2 writer,
                      o_2 customScalarAdapters,
                      Mode value) {
        // The written form is value.getValue(). A null value throws here.
        writer.Y(value.getValue());
    }


    private ModeAdapter() {
    }
}
