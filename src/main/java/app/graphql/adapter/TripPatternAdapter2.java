package app.graphql.adapter;

import no.calvadex.reise.graphql.TripsQuery;

import java.util.List;

/**
 * Maps one TripsQuery.TripPattern: start and end times, a duration, and the list of legs, each leg
 * through LegAdapter.
 */
public final class TripPatternAdapter2 implements y0.b_2 {
   public static final TripPatternAdapter2 INSTANCE = new TripPatternAdapter2();
   private static final List<String> RESPONSE_NAMES = s6.r_2.l(new String[]{"expectedStartTime",
      "expectedEndTime", "duration", "legs"});
   private TripPatternAdapter2() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.TripPattern) value);
   }

   @Override
   public TripsQuery.TripPattern b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      Object expectedStartTime = null;
      Object expectedEndTime = null;
      Object duration = null;
      List legs = null;
      while(true) {
         // Case numbers follow RESPONSE_NAMES: 0 expectedStartTime, 1 expectedEndTime, 2 duration,
         // 3 legs.
         switch (reader.j0(RESPONSE_NAMES)) {
            case 0:
               // Both times share y0.d_2.g and are held as Object, so no type is checked here
               // beyond what that adapter returns.
               expectedStartTime = y0.d_2.g.b(reader, customScalarAdapters);
               break;
            case 1:
               expectedEndTime = y0.d_2.g.b(reader, customScalarAdapters);
               break;
            case 2:
               duration = y0.d_2.m.b(reader, customScalarAdapters);
               break;
            case 3:
               legs = y0.d_2.a(y0.d_2.d(LegAdapter.INSTANCE, false, 1, null)).b(reader, customScalarAdapters);
               break;
            // duration is the only field not passed to e7.m_2.c, so it can reach the constructor
            // as null. The others are checked in the order start, end, legs.
            default:
               e7.m_2.c(expectedStartTime);
               e7.m_2.c(expectedEndTime);
               e7.m_2.c(legs);
               return new TripsQuery.TripPattern(expectedStartTime, expectedEndTime, duration, legs);
         }
      }
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, TripsQuery.TripPattern
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      // Fields are written in the same order as RESPONSE_NAMES.
      writer.I0("expectedStartTime");
      y0.d_2.g.a(writer, customScalarAdapters, value.getExpectedStartTime());
      writer.I0("expectedEndTime");
      y0.d_2.g.a(writer, customScalarAdapters, value.getExpectedEndTime());
      writer.I0("duration");
      y0.d_2.m.a(writer, customScalarAdapters, value.getDuration());
      writer.I0("legs");
      y0.d_2.a(y0.d_2.d(LegAdapter.INSTANCE, false, 1, null)).d(writer, customScalarAdapters, value.getLegs());
   }
}
