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

public final class SingleModeTripQueryDataAdapter implements b_2 {
   public static final SingleModeTripQueryDataAdapter INSTANCE = new SingleModeTripQueryDataAdapter();
   private static final List RESPONSE_NAMES = r_2.d("tripPatterns");

   private SingleModeTripQueryDataAdapter() {
   }

   @Override
   public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (SingleModeTripQuery.TripPatternList) value);
   }

   @Override
   public SingleModeTripQuery.TripPatternList b(f_2 reader, o_2 customScalarAdapters) {
      m_2.f(reader, "reader");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      List tripPatterns = null;

      // Only the tripPatterns field is read, and the loop stops on any other j0 result. If the key
      // repeats, the last list read wins. If it is absent, tripPatterns is still null when it
      // reaches m_2.c.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         b_2 listAdapter = d_2.a(d_2.d(TripPatternAdapter.INSTANCE, false, 1, (Object)null));
         tripPatterns = (List)listAdapter.b(reader, customScalarAdapters);
      }

      m_2.c(tripPatterns);
      return new SingleModeTripQuery.TripPatternList(tripPatterns);
   }

   public void toJson(g_2 writer, o_2 customScalarAdapters, SingleModeTripQuery.TripPatternList value) {
      m_2.f(writer, "writer");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      m_2.f(value, "value");
      writer.I0("tripPatterns");
      // Uses the same adapter chain as the read in b, so output written here reads back the same
      // way.
      d_2.a(d_2.d(TripPatternAdapter.INSTANCE, false, 1, (Object)null)).d(writer, customScalarAdapters, value.getTripPatterns());
   }
}
