package app.graphql.adapter2;

import java.util.List;

import app.graphql.adapter3.ScalarEnumAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;

/**
 * Reads and writes ServiceJourneyFragment field by field. It is stateless and shared through
 * INSTANCE.
 */
public final class ServiceJourneyFragmentAdapter2 implements y0.b_2 {

    public static final ServiceJourneyFragmentAdapter2 INSTANCE = new ServiceJourneyFragmentAdapter2();

    /**
     * The list index selects the branch in b, from 0 for id to 5 for notices. Keep the branches
     * and the write order in step with it.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id","privateCode","line","situations","wheelchairAccessible","notices");

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (ServiceJourneyFragment) value);
    }

    @Override
    public ServiceJourneyFragment b(c1.f_2 reader2, y0.o_2 customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String privateCode = null;
        ServiceJourneyFragment.LineRef  line = null;
        List situations = null;
        app.model.WheelchairBoarding wheelchairAccessible = null;
        List notices = null;

        while (true) {
            // A field that shows up again overwrites the value read earlier, because each branch
            // simply reassigns.
            int index = reader2.j0(RESPONSE_NAMES);
            if (index == 0) {
                id = (String)y0.d_2.a.b(reader2, customScalarAdapters);
            } else if (index == 1) {
                privateCode = (String)y0.d_2.i.b(reader2, customScalarAdapters);
            } else if (index == 2) {
                line = (ServiceJourneyFragment.LineRef)y0.d_2.c(ServiceJourneyFragmentAdapter.INSTANCE, true).b(reader2, customScalarAdapters);
            } else if (index == 3) {
                situations = y0.d_2.a(y0.d_2.c(ServiceJourneySituationAdapter.INSTANCE, true)).b(reader2, customScalarAdapters);
            } else if (index == 4) {
                wheelchairAccessible = (app.model.WheelchairBoarding)y0.d_2.b(ScalarEnumAdapter.INSTANCE).b(reader2, customScalarAdapters);
            } else if (index == 5) {
                // notices are read and written through NoticeAdapter, so both sides must keep
                // using the same adapter.
                notices = (List)y0.d_2.a(
                        y0.d_2.d(
                                NoticeAdapter.INSTANCE, false, 1, null
                        )).b(reader2, customScalarAdapters);
            } else {
                // Any unknown index ends the object. id, line, situations and notices are required
                // and throw here if absent; privateCode and wheelchairAccessible may stay null.
                Intrinsics.checkNotNull(id);
                 Intrinsics.checkNotNull(line);
                 Intrinsics.checkNotNull(situations);
                 Intrinsics.checkNotNull(notices);
                return new ServiceJourneyFragment(id, privateCode, line, situations,
                        wheelchairAccessible, notices);
            }
        }

    }

    public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, ServiceJourneyFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes the same six fields in list order, each with the adapter its read branch uses.
        writer.I0("id");
        y0.d_2.a.a(writer, customScalarAdapters, value.getId());
        writer.I0("privateCode");
        y0.d_2.i.a(writer, customScalarAdapters, value.getPrivateCode());
        writer.I0("line");
        y0.d_2.c(ServiceJourneyFragmentAdapter.INSTANCE, true).a(writer, customScalarAdapters, value.getLine());
        writer.I0("situations");
        y0.d_2.a(
                y0.d_2.c(ServiceJourneySituationAdapter.INSTANCE, true)
        ).d(writer, customScalarAdapters, value.getSituations());
        writer.I0("wheelchairAccessible");
        y0.d_2.b(ScalarEnumAdapter.INSTANCE).a(writer, customScalarAdapters, value.getWheelchairAccessible());
        writer.I0("notices");
        y0.d_2.a(y0.d_2.d(NoticeAdapter.INSTANCE, false, 1, null)).d(writer, customScalarAdapters, value.getNotices());
    }

    private ServiceJourneyFragmentAdapter2() {}
}
