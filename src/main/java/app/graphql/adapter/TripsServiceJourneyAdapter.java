package app.graphql.adapter;

import app.graphql.adapter2.ServiceJourneyFragmentAdapter2;
import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;

import java.util.List;

/**
 * Maps TripsQuery.ServiceJourney2 as a __typename field plus the fields of ServiceJourneyFragment.
 * The single shared INSTANCE holds no state.
 */
public final class TripsServiceJourneyAdapter implements y0.b_2 {
   public static final TripsServiceJourneyAdapter INSTANCE = new TripsServiceJourneyAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.d("__typename"
      );
   private TripsServiceJourneyAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.ServiceJourney2) value);
   }

   @Override
   public TripsQuery.ServiceJourney2 b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      // The loop ends at the first result other than 0, the position of __typename in
      // RESPONSE_NAMES. A repeated __typename keeps the last value.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         typename = (String) y0.d_2.a.b(reader, customScalarAdapters);
      }
      reader.l0();
      // The fragment adapter reads from the same reader after the loop and l0, so keep this order:
      // loop, l0, fragment.
      ServiceJourneyFragment serviceJourneyFragment = ServiceJourneyFragmentAdapter2.INSTANCE.b(reader, customScalarAdapters);
      e7.m_2.c(typename);
      return new TripsQuery.ServiceJourney2(typename, serviceJourneyFragment);
   }

   /**
    * Writes __typename first, then passes the same writer to the fragment adapter.
    */
   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, TripsQuery.ServiceJourney2
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("__typename");
      y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
      ServiceJourneyFragmentAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getServiceJourneyFragment());
   }
}
