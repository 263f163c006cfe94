package app.graphql.adapter2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;

/**
 * Stateless adapter between EstimatedCallFragment.Notice and its three response fields; every
 * caller shares the single INSTANCE.
 */
public final class NoticeAdapter2 implements y0.b_2 {

    public static final NoticeAdapter2 INSTANCE = new NoticeAdapter2();

    /**
     * Position in this list is the index the read loop branches on: 0 id, 1 text, 2 publicCode.
     * Reordering the list without changing the branches swaps fields.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id","text","publicCode");

    /**
     * Untyped entry point. A value that is not a Notice throws ClassCastException at the cast.
     */
    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimatedCallFragment.Notice) value);
    }

    @Override
    public EstimatedCallFragment.Notice b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        while (true) {
            // Any index other than 0, 1 or 2 ends the object. Only id must have been seen; text
            // and publicCode may stay null.
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                id = (String)y0.d_2.a.b(reader2, customScalarAdapters);
                continue;
            }
            if (index == 1) {
                text = (String)y0.d_2.i.b(reader2, customScalarAdapters);
                continue;
            }
            if (index != 2) {
                // Throws if the object ended without an id.
                Intrinsics.checkNotNull(id);
                return new EstimatedCallFragment.Notice(id, text, publicCode);
            }
            publicCode = (String)y0.d_2.i.b(reader2, customScalarAdapters);
        }
    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, EstimatedCallFragment.Notice value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Fields are written in list order. id uses the adapter it is read with, and text and
        // publicCode share the other one.
        writer.I0("id");
        y0.d_2.a.a(writer, customScalarAdapters, value.getId());
        writer.I0("text");
        y0.d_2.i.a(writer, customScalarAdapters, value.getText());
        writer.I0("publicCode");
        y0.d_2.i.a(writer, customScalarAdapters, value.getPublicCode());
    }

    private NoticeAdapter2() {}

}
