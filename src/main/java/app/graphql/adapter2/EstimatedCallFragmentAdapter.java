package app.graphql.adapter2;

import c1.f_2;
import c1.g_2;
import e7.m_2;
import s6.r_2;
import y0.b_2;
import y0.d_2;
import y0.o_2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;

/**
 * Stateless singleton for EstimatedCallFragment, with fifteen named fields.
 */
public final class EstimatedCallFragmentAdapter implements b_2 {
    public static final EstimatedCallFragmentAdapter INSTANCE = new EstimatedCallFragmentAdapter();
    /**
     * Positions 0–14 are the switch cases in b. Any change here must be matched in the switch and
     * in write.
     */
    private static final List<String> RESPONSE_NAMES = r_2.l(new String[]{"quay", "aimedArrivalTime", "expectedArrivalTime", "actualArrivalTime", "aimedDepartureTime", "expectedDepartureTime", "actualDepartureTime", "realtime", "forBoarding", "forAlighting", "cancellation", "date", "destinationDisplay", "situations", "notices"});

    private EstimatedCallFragmentAdapter() {
    }

    @Override
    public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (EstimatedCallFragment) value);
    }

    @Override
    public EstimatedCallFragment b(f_2 reader, o_2 customScalarAdapters) {
        m_2.f(reader, "reader");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        // Every field starts null so that fields can arrive in any order. A repeated field keeps
        // its last value.
        Boolean realtime = null;
        EstimatedCallFragment.Quay2 quay = null;
        Object aimedArrivalTime = null;
        Object expectedArrivalTime = null;
        Object actualArrivalTime = null;
        Object aimedDepartureTime = null;
        Object expectedDepartureTime = null;
        Object actualDepartureTime = null;
        Boolean forBoarding = null;
        Boolean forAlighting = null;
        Boolean cancellation = null;
        Object date = null;
        EstimatedCallFragment.DestinationDisplay destinationDisplay = null;
        List situations = null;
        List notices = null;
        while (true) {
            switch (reader.j0(RESPONSE_NAMES)) {
                case 0:
                    quay = (EstimatedCallFragment.Quay2) d_2.d(EstimatedCallIdAdapter.INSTANCE, false, 1, null).b(reader, customScalarAdapters);
                    break;
                case 1:
                    aimedArrivalTime = d_2.g.b(reader, customScalarAdapters);
                    break;
                case 2:
                    expectedArrivalTime = d_2.g.b(reader, customScalarAdapters);
                    break;
                case 3:
                    // The actual arrival and departure times use d_2.m, while the aimed and
                    // expected times use d_2.g. Keep this pairing the same in write.
                    actualArrivalTime = d_2.m.b(reader, customScalarAdapters);
                    break;
                case 4:
                    aimedDepartureTime = d_2.g.b(reader, customScalarAdapters);
                    break;
                case 5:
                    expectedDepartureTime = d_2.g.b(reader, customScalarAdapters);
                    break;
                case 6:
                    actualDepartureTime = d_2.m.b(reader, customScalarAdapters);
                    break;
                case 7:
                    realtime = (Boolean) d_2.f.b(reader, customScalarAdapters);
                    break;
                case 8:
                    forBoarding = (Boolean) d_2.f.b(reader, customScalarAdapters);
                    break;
                case 9:
                    forAlighting = (Boolean) d_2.f.b(reader, customScalarAdapters);
                    break;
                case 10:
                    cancellation = (Boolean) d_2.f.b(reader, customScalarAdapters);
                    break;
                case 11:
                    date = d_2.g.b(reader, customScalarAdapters);
                    break;
                case 12:
                    destinationDisplay = (EstimatedCallFragment.DestinationDisplay) d_2.b(d_2.d(DestinationDisplayAdapter.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
                    break;
                case 13:
                    // situations wraps its adapter with d_2.c(..., true), and notices uses
                    // d_2.d(..., false, 1, null). write builds the same wrappers.
                    situations = d_2.a(d_2.c(EstimatedCallSituationAdapter.INSTANCE, true)).b(reader, customScalarAdapters);
                    break;
                case 14:
                    notices = d_2.a(d_2.d(NoticeAdapter2.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
                    break;
                // The first index outside 0–14 ends the read. actualArrivalTime,
                // actualDepartureTime and destinationDisplay skip m_2.c and may stay null.
                default:
                    m_2.c(quay);
                    m_2.c(aimedArrivalTime);
                    m_2.c(expectedArrivalTime);
                    m_2.c(aimedDepartureTime);
                    m_2.c(expectedDepartureTime);
                    m_2.c(realtime);
                    // The four flags are unboxed because the constructor takes primitive booleans.
                    boolean booleanValue = realtime.booleanValue();
                    m_2.c(forBoarding);
                    boolean booleanValue2 = forBoarding.booleanValue();
                    m_2.c(forAlighting);
                    boolean booleanValue3 = forAlighting.booleanValue();
                    m_2.c(cancellation);
                    boolean booleanValue4 = cancellation.booleanValue();
                    m_2.c(date);
                    m_2.c(situations);
                    m_2.c(notices);
                    // The argument order follows RESPONSE_NAMES, not the order of the local
                    // declarations, where realtime comes first.
                    return new EstimatedCallFragment(quay, aimedArrivalTime, expectedArrivalTime, actualArrivalTime, aimedDepartureTime, expectedDepartureTime, actualDepartureTime, booleanValue, booleanValue2, booleanValue3, booleanValue4, date, destinationDisplay, situations, notices);
            }
        }
    }

    /**
     * Writes the fields in RESPONSE_NAMES order.
     */
    public void write(g_2 writer, o_2 customScalarAdapters, EstimatedCallFragment value) {
        m_2.f(writer, "writer");
        m_2.f(customScalarAdapters, "customScalarAdapters");
        m_2.f(value, "value");
        writer.I0("quay");
        d_2.d(EstimatedCallIdAdapter.INSTANCE, false, 1, null).a(writer, customScalarAdapters, value.getQuay());
        writer.I0("aimedArrivalTime");
        d_2.g.a(writer, customScalarAdapters, value.getAimedArrivalTime());
        writer.I0("expectedArrivalTime");
        d_2.g.a(writer, customScalarAdapters, value.getExpectedArrivalTime());
        writer.I0("actualArrivalTime");
        d_2.m.a(writer, customScalarAdapters, value.getActualArrivalTime());
        writer.I0("aimedDepartureTime");
        d_2.g.a(writer, customScalarAdapters, value.getAimedDepartureTime());
        writer.I0("expectedDepartureTime");
        d_2.g.a(writer, customScalarAdapters, value.getExpectedDepartureTime());
        writer.I0("actualDepartureTime");
        d_2.m.a(writer, customScalarAdapters, value.getActualDepartureTime());
        writer.I0("realtime");
        d_2.f.a(writer, customScalarAdapters, value.isRealtime());
        writer.I0("forBoarding");
        d_2.f.a(writer, customScalarAdapters, value.isForBoarding());
        writer.I0("forAlighting");
        d_2.f.a(writer, customScalarAdapters, value.isForAlighting());
        writer.I0("cancellation");
        d_2.f.a(writer, customScalarAdapters, value.isCancellation());
        writer.I0("date");
        d_2.g.a(writer, customScalarAdapters, value.getDate());
        writer.I0("destinationDisplay");
        d_2.b(d_2.d(DestinationDisplayAdapter.INSTANCE, false, 1, null)).a(writer, customScalarAdapters, value.getDestinationDisplay());
        writer.I0("situations");
        // The two list fields are written with d rather than a, using the same wrappers that b
        // reads with.
        d_2.a(d_2.c(EstimatedCallSituationAdapter.INSTANCE, true)).d(writer, customScalarAdapters, value.getSituations());
        writer.I0("notices");
        d_2.a(d_2.d(NoticeAdapter2.INSTANCE, false, 1, null)).d(writer, customScalarAdapters, value.getNotices());
    }
}
