package app.graphql.adapter;

import app.graphql.query.NearestStopPlacesQuery;

import java.util.List;

/**
 * Maps NearestStopPlacesQuery.Edge, whose only field, node, is read through PlaceDistanceAdapter.
 */
public final class EdgeNodeAdapter implements y0.b_2 {
   public static final EdgeNodeAdapter INSTANCE = new EdgeNodeAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.d("node");
   private EdgeNodeAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Edge) value);
   }

   @Override
   public NearestStopPlacesQuery.Edge b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      NearestStopPlacesQuery.Node node = null;
      // A missing node stays null, and no check runs before the Edge is built.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         node = (NearestStopPlacesQuery.Node) y0.d_2.b(y0.d_2.d(PlaceDistanceAdapter.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
      }
      return new NearestStopPlacesQuery.Edge(node);
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, NearestStopPlacesQuery.Edge
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      // The node key is always written, even when getNode() is null.
      writer.I0("node");
      y0.d_2.b(y0.d_2.d(PlaceDistanceAdapter.INSTANCE, false, 1, null)).a(writer, customScalarAdapters, value.getNode());
   }
}
