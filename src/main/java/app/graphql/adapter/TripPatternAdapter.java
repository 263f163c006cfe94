package app.graphql.adapter;

import java.util.List;

import no.calvadex.reise.graphql.SingleModeTripQuery;

import c1.f_2;
import c1.g_2;

import e7.m_2;

import s6.r_2;

import y0.b_2;
import y0.d_2;
import y0.o_2;

public final class TripPatternAdapter implements b_2 {
   public static final TripPatternAdapter INSTANCE = new TripPatternAdapter();

   /**
    * Case numbers in b are positions in this list. For example, case 3 is "legs".
    */
   private static final List RESPONSE_NAMES = r_2.l("expectedStartTime", "expectedEndTime", "duration", "legs");

   private TripPatternAdapter() {
   }

   @Override
   public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (SingleModeTripQuery.TripPattern) value);
   }

   @Override
   public SingleModeTripQuery.TripPattern b(f_2 reader, o_2 customScalarAdapters) {
      m_2.f(reader, "reader");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      Object expectedStartTime = null;

      Object expectedEndTime = null;

      Object duration = null;

      List legs = null;

      // Both times use d_2.g and duration uses d_2.m, and all three are kept as Object. duration
      // is not passed to m_2.c, so it can stay null when absent. If a key repeats, the last value
      // wins.
      while(true) {
         switch (reader.j0(RESPONSE_NAMES)) {
            case 0:
               expectedStartTime = d_2.g.b(reader, customScalarAdapters);
               break;
            case 1:
               expectedEndTime = d_2.g.b(reader, customScalarAdapters);
               break;
            case 2:
               duration = d_2.m.b(reader, customScalarAdapters);
               break;
            case 3:
               b_2 legsAdapter = d_2.a(d_2.d(LegAdapter2.INSTANCE, false, 1, (Object)null));
               legs = (List)legsAdapter.b(reader, customScalarAdapters);
               break;
            default:
               m_2.c(expectedStartTime);
               m_2.c(expectedEndTime);
               m_2.c(legs);
               return new SingleModeTripQuery.TripPattern(expectedStartTime, expectedEndTime, duration, legs);
         }
      }
   }

   public void toJson(g_2 writer, o_2 customScalarAdapters, SingleModeTripQuery.TripPattern value) {
      m_2.f(writer, "writer");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      m_2.f(value, "value");
      writer.I0("expectedStartTime");
      b_2 timeAdapter = d_2.g;
      timeAdapter.a(writer, customScalarAdapters, value.getExpectedStartTime());
      writer.I0("expectedEndTime");
      timeAdapter.a(writer, customScalarAdapters, value.getExpectedEndTime());
      writer.I0("duration");
      d_2.m.a(writer, customScalarAdapters, value.getDuration());
      writer.I0("legs");
      // Legs use the same LegAdapter2 list chain as the read in b. Change both together.
      d_2.a(d_2.d(LegAdapter2.INSTANCE, false, 1, (Object)null)).d(writer, customScalarAdapters, value.getLegs());
   }
}
