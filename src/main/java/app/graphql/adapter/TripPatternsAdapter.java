package app.graphql.adapter;

import no.calvadex.reise.graphql.TripsQuery;

import java.util.List;

/**
 * Maps TripsQuery.Trip, which holds only the tripPatterns list. Each element goes through
 * TripPatternAdapter2.
 */
public final class TripPatternsAdapter implements y0.b_2 {
   public static final TripPatternsAdapter INSTANCE = new TripPatternsAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.d("tripPatterns");
   private TripPatternsAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.Trip) value);
   }

   @Override
   public TripsQuery.Trip b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      List tripPatterns = null;
      // The loop ends at the first result other than 0. A repeated tripPatterns keeps the last
      // list.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         tripPatterns = y0.d_2.a(y0.d_2.d(TripPatternAdapter2.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
      }
      // This runs after the loop, so a response without tripPatterns reaches e7.m_2.c with null.
      e7.m_2.c(tripPatterns);
      return new TripsQuery.Trip(tripPatterns);
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, TripsQuery.Trip
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("tripPatterns");
      y0.d_2.a(y0.d_2.d(TripPatternAdapter2.INSTANCE, false, 1, null)).d(writer, customScalarAdapters, value.getTripPatterns());
   }
}
