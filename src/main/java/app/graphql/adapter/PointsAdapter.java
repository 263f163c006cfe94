package app.graphql.adapter;

import java.util.List;

import no.calvadex.reise.graphql.SingleModeTripQuery;

/**
 * Adapter for PointsOnLink with one string field, "points".
 */
public final class PointsAdapter implements y0.b_2 {
    private static final List POINTS_KEYS = s6.r_2.d("points");
    public static final PointsAdapter INSTANCE = new PointsAdapter();

    public void writePoints(c1.g_2 writer, y0.o_2 customScalarAdapters, SingleModeTripQuery.PointsOnLink value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("points");
        y0.d_2.i.a(writer, customScalarAdapters, value.getPoints());
    }

    private PointsAdapter() {}

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        writePoints(writer, customScalarAdapters, (SingleModeTripQuery.PointsOnLink) value);
    }

    @Override
    public SingleModeTripQuery.PointsOnLink b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        String points = null;
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        // Index 0 is "points"; any other result ends the loop. Without the key, PointsOnLink gets
        // null, since nothing checks it.
        while (reader.j0(POINTS_KEYS) == 0) {
            points = (String) y0.d_2.i.b(reader, customScalarAdapters);
        }
        return new SingleModeTripQuery.PointsOnLink(points);
    }
}
