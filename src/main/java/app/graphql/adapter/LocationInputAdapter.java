package app.graphql.adapter;

import app.graphql.query.NearestStopPlacesQuery;

/**
 * Write-only adapter for the location input: b always throws, so only a is usable.
 */
public final class LocationInputAdapter implements y0.b_2 {
    public static final LocationInputAdapter INSTANCE = new LocationInputAdapter();
    @Override
    public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object obj) {
        writeLocation(writer, customScalarAdapters, (NearestStopPlacesQuery) obj);
    }

    @Override
    public NearestStopPlacesQuery b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
        e7.m_2.f(reader, "reader");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    private LocationInputAdapter() {
    }

    public void writeLocation(c1.g_2 writer, y0.o_2 customScalarAdapters, NearestStopPlacesQuery location) {
        e7.m_2.f(writer, "writer");
        e7.m_2.f(customScalarAdapters, "customScalarAdapters");
        e7.m_2.f(location, "value");
        writer.I0("latitude");
        // Latitude and longitude share this one adapter and are written in that order.
        y0.b_2 adapter = y0.d_2.c;
        adapter.a(writer, customScalarAdapters, location.getLatitude());
        writer.I0("longitude");
        adapter.a(writer, customScalarAdapters, location.getLongitude());
        // Only written when the optional variable is present.
        if (location.getMaximumResults() instanceof y0.c0_2.c_2) {
            writer.I0("maximumResults");
            y0.d_2.e(y0.d_2.k).d(writer, customScalarAdapters, (y0.c0_2.c_2) location.getMaximumResults());
        }
    }
}
