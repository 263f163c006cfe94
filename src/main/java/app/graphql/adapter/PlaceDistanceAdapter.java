package app.graphql.adapter;

import app.graphql.query.NearestStopPlacesQuery;

import java.util.List;

/**
 * Maps NearestStopPlacesQuery.Node: a place read through PlaceAdapter2, and a distance read as
 * Double.
 */
public final class PlaceDistanceAdapter implements y0.b_2 {
   public static final PlaceDistanceAdapter INSTANCE = new PlaceDistanceAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.l(new String[]{"place", "distance"});
   private PlaceDistanceAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Node) value);
   }

   @Override
   public NearestStopPlacesQuery.Node b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      NearestStopPlacesQuery.Place2 place = null;
      Double distance = null;
      while(true) {
         // Result 0 is place and 1 is distance, as in RESPONSE_NAMES. Any other result builds the
         // Node.
         switch (reader.j0(RESPONSE_NAMES)) {
            case 0:
               place = (NearestStopPlacesQuery.Place2) y0.d_2.b(y0.d_2.c(PlaceAdapter2.INSTANCE, true)).b(reader, customScalarAdapters);
               break;
            case 1:
               distance = (Double) y0.d_2.j.b(reader, customScalarAdapters);
               break;
            // Neither field is checked, so a Node can hold a null place, a null distance, or both.
            default:
               return new NearestStopPlacesQuery.Node(place, distance);
         }
      }
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, NearestStopPlacesQuery.Node
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("place");
      y0.d_2.b(y0.d_2.c(PlaceAdapter2.INSTANCE, true)).a(writer, customScalarAdapters, value.getPlace());
      writer.I0("distance");
      y0.d_2.j.a(writer, customScalarAdapters, value.getDistance());
   }
}
