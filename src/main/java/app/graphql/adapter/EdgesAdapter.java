package app.graphql.adapter;

import app.graphql.query.NearestStopPlacesQuery;

import java.util.List;

/**
 * Maps NearestStopPlacesQuery.Nearest, a list of edges, each read through EdgeNodeAdapter.
 */
public final class EdgesAdapter implements y0.b_2 {
   public static final EdgesAdapter INSTANCE = new EdgesAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.d("edges");
   private EdgesAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Nearest) value);
   }

   @Override
   public NearestStopPlacesQuery.Nearest b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      List edges = null;
      while(reader.j0(RESPONSE_NAMES) == 0) {
         // write builds the same wrapper chain around EdgeNodeAdapter, so change both together.
         edges = (List) y0.d_2.b(y0.d_2.a(y0.d_2.b(y0.d_2.d(EdgeNodeAdapter.INSTANCE, false, 1, null)))).b(reader, customScalarAdapters);
      }
      // edges stays null if the field never appears, and no check runs before construction.
      return new NearestStopPlacesQuery.Nearest(edges);
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, NearestStopPlacesQuery.Nearest
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("edges");
      y0.d_2.b(y0.d_2.a(y0.d_2.b(y0.d_2.d(EdgeNodeAdapter.INSTANCE, false, 1, null)))).a(writer, customScalarAdapters, value.getEdges());
   }
}
