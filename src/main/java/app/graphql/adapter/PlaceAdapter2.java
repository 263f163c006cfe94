package app.graphql.adapter;

import app.graphql.adapter2.StopPlaceWithQuaysAdapter;
import app.graphql.query.NearestStopPlacesQuery;
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment;

import java.util.List;

/**
 * Maps NearestStopPlacesQuery.Place2: __typename plus a StopPlaceWithQuaysFragment that is read
 * only for a matching type.
 */
public final class PlaceAdapter2 implements y0.b_2 {
   public static final PlaceAdapter2 INSTANCE = new PlaceAdapter2();
   private static final List<String> RESPONSE_NAMES = s6.r_2.d("__typename");
   private PlaceAdapter2() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Place2) value);
   }

   @Override
   public NearestStopPlacesQuery.Place2 b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      StopPlaceWithQuaysFragment fragment = null;
      String typename = null;
      while(reader.j0(RESPONSE_NAMES) == 0) {
         typename = (String) y0.d_2.a.b(reader, customScalarAdapters);
      }
      // A response without __typename throws instead of building a Place2.
      if (typename == null) {
         throw new IllegalStateException("__typename was not found".toString());
      } else {
         // the fragment is only read when the typename matches StopPlace
         if (y0.k_2.b(y0.k_2.c("StopPlace"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
            reader.l0();
            fragment = StopPlaceWithQuaysAdapter.INSTANCE.b(reader, customScalarAdapters);
         }

         // For any other typename, fragment stays null and the Place2 still carries the typename.
         return new NearestStopPlacesQuery.Place2(typename, fragment);
      }
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, NearestStopPlacesQuery.Place2
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("__typename");
      y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
      // With a null fragment only __typename is written. A present fragment goes through
      // writeFragment, not write.
      if (value.getFragment() != null) {
         StopPlaceWithQuaysAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getFragment());
      }

   }
}
