package app.graphql.adapter;

import java.util.List;

import app.graphql.adapter3.ModeAdapter;
import no.calvadex.reise.graphql.SingleModeTripQuery;
import no.calvadex.reise.graphql.type.Mode;

/**
 * Adapter for one Leg; the read cases match LEG_KEYS by position.
 */
public final class LegAdapter2 implements y0.b_2 {
    /**
     * The order here fixes the case numbers in b: reordering this list without the switch assigns
     * values to the wrong fields.
     */
    private static final List LEG_KEYS = s6.r_2.l("aimedStartTime", "aimedEndTime", "mode", "distance", "pointsOnLink");
    public static final LegAdapter2 INSTANCE = new LegAdapter2();

    public void writeLeg(c1.g_2 writer, y0.o_2 customScalarAdapters, SingleModeTripQuery.Leg value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("aimedStartTime");
        // Start and end times share this one adapter instance.
        y0.b_2 adapter = y0.d_2.g;
        adapter.a(writer, customScalarAdapters, value.getAimedStartTime());
        writer.I0("aimedEndTime");
        adapter.a(writer, customScalarAdapters, value.getAimedEndTime());
        writer.I0("mode");
        ModeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getMode());
        writer.I0("distance");
        // Distance is a primitive on Leg, so it is boxed before writing.
        y0.d_2.c.a(writer, customScalarAdapters, Double.valueOf(value.getDistance()));
        writer.I0("pointsOnLink");
        y0.d_2.b(y0.d_2.d(PointsAdapter.INSTANCE, false, 1, null)).a(writer, customScalarAdapters, value.getPointsOnLink());
    }

    private LegAdapter2() {}

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        writeLeg(writer, customScalarAdapters, (SingleModeTripQuery.Leg) value);
    }

    @Override
    public SingleModeTripQuery.Leg b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        Object aimedStartTime = null;
        Object aimedEndTime = null;
        Mode mode = null;
        Double distance = null;
        SingleModeTripQuery.PointsOnLink pointsOnLink = null;
        while (true) {
            // The loop only ends in the default branch, once j0 returns something other than the
            // indexes 0 to 4.
            switch (reader.j0(LEG_KEYS)) {
                case 0:
                    aimedStartTime = y0.d_2.g.b(reader, customScalarAdapters);
                    break;
                case 1:
                    aimedEndTime = y0.d_2.g.b(reader, customScalarAdapters);
                    break;
                case 2:
                    mode = ModeAdapter.INSTANCE.b(reader, customScalarAdapters);
                    break;
                case 3:
                    distance = (Double) y0.d_2.c.b(reader, customScalarAdapters);
                    break;
                case 4:
                    pointsOnLink = (SingleModeTripQuery.PointsOnLink) y0.d_2.b(y0.d_2.d(PointsAdapter.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
                    break;
                // Only pointsOnLink skips the e7.m_2.c check below and may reach the constructor
                // as null.
                default:
                    e7.m_2.c(aimedStartTime);
                    e7.m_2.c(aimedEndTime);
                    e7.m_2.c(mode);
                    e7.m_2.c(distance);
                    // distance.doubleValue() throws NullPointerException if distance is null at
                    // this point.
                    return new SingleModeTripQuery.Leg(aimedStartTime, aimedEndTime, mode, distance.doubleValue(), pointsOnLink);
            }
        }
    }
}
