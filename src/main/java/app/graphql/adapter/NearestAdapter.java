package app.graphql.adapter;

import app.graphql.query.NearestStopPlacesQuery;

import java.util.List;

/**
 * Maps NearestStopPlacesQuery.Data, whose only field, nearest, is read and written through
 * EdgesAdapter.
 */
public final class NearestAdapter implements y0.b_2 {
   public static final NearestAdapter INSTANCE = new NearestAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.d("nearest");
   private NearestAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Data) value);
   }

   @Override
   public NearestStopPlacesQuery.Data b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      NearestStopPlacesQuery.Nearest nearest = null;
      // nearest keeps its null start value if the field never appears. No e7.m_2.c check runs
      // before the Data is built.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         nearest = (NearestStopPlacesQuery.Nearest) y0.d_2.b(y0.d_2.d(EdgesAdapter.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
      }
      return new NearestStopPlacesQuery.Data(nearest);
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, NearestStopPlacesQuery.Data
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      // The nearest key is always written, even when getNearest() is null.
      writer.I0("nearest");
      y0.d_2.b(y0.d_2.d(EdgesAdapter.INSTANCE, false, 1, null)).a(writer, customScalarAdapters, value.getNearest());
   }
}
