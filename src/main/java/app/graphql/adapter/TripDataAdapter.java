package app.graphql.adapter;

import java.util.List;

import no.calvadex.reise.graphql.SingleModeTripQuery;

/**
 * Adapter for TripData with its single "trip" field, handled through
 * SingleModeTripQueryDataAdapter.
 */
public final class TripDataAdapter implements y0.b_2 {
    private static final List TRIP_KEYS = s6.r_2.d("trip");
    public static final TripDataAdapter INSTANCE = new TripDataAdapter();

    public void writeTrip(c1.g_2 writer, y0.o_2 customScalarAdapters, SingleModeTripQuery.TripData value) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(value, "value");
        writer.I0("trip");
        y0.d_2.d(SingleModeTripQueryDataAdapter.INSTANCE, false, 1, null).a(writer, customScalarAdapters, value.getTrip());
    }

    private TripDataAdapter() {}

    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
        writeTrip(writer, customScalarAdapters, (SingleModeTripQuery.TripData) value);
    }

    @Override
    public SingleModeTripQuery.TripData b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        SingleModeTripQuery.TripPatternList tripPatternList = null;
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        // Index 0 is "trip" in TRIP_KEYS; any other result ends the loop, and a repeated key keeps
        // the last value.
        while (reader.j0(TRIP_KEYS) == 0) {
            tripPatternList = (SingleModeTripQuery.TripPatternList) y0.d_2.d(SingleModeTripQueryDataAdapter.INSTANCE, false, 1, null).b(reader, customScalarAdapters);
        }
        // tripPatternList is still null here if the response had no "trip" key.
        e7.m_2.c(tripPatternList);
        return new SingleModeTripQuery.TripData(tripPatternList);
    }
}
