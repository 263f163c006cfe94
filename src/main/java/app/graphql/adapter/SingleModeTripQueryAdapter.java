package app.graphql.adapter;

import no.calvadex.reise.graphql.SingleModeTripQuery;

import app.graphql.adapter3.PlaceInputAdapter;
import app.graphql.adapter3.TripModesInputAdapter;

import c1.f_2;
import c1.g_2;

import e7.m_2;

import y0.b_2;
import y0.c0_2;
import y0.d_2;
import y0.o_2;

/**
 * Serializes the query variables only. b always throws, so this adapter cannot read a response.
 */
public final class SingleModeTripQueryAdapter implements b_2 {
   public static final SingleModeTripQueryAdapter INSTANCE = new SingleModeTripQueryAdapter();

   private SingleModeTripQueryAdapter() {
   }

   @Override
   public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (SingleModeTripQuery) value);
   }

   @Override
   public SingleModeTripQuery b(f_2 reader, o_2 customScalarAdapters) {
      m_2.f(reader, "reader");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      throw new IllegalStateException("Input type used in output position");
   }

   public void toJson(g_2 writer, o_2 customScalarAdapters, SingleModeTripQuery value) {
      m_2.f(writer, "writer");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      m_2.f(value, "value");
      // from, to, dateTime and arriveBy are always written, with from and to both using
      // PlaceInputAdapter.
      writer.I0("from");
      d_2.d(PlaceInputAdapter.INSTANCE, false, 1, (Object)null).a(writer, customScalarAdapters, value.getFrom());
      writer.I0("to");
      d_2.d(PlaceInputAdapter.INSTANCE, false, 1, (Object)null).a(writer, customScalarAdapters, value.getTo());
      writer.I0("dateTime");
      d_2.g.a(writer, customScalarAdapters, value.getDateTime());
      writer.I0("arriveBy");
      d_2.f.a(writer, customScalarAdapters, value.isArriveBy());
      // An optional value is written only when it is a c0_2.c_2. For any other value, the key is
      // left out entirely rather than written as null.
      c0_2 optional = value.getModes();
      if (optional instanceof c0_2.c_2) {
         writer.I0("modes");
         d_2.e(d_2.b(d_2.d(TripModesInputAdapter.INSTANCE, false, 1, (Object)null))).d(writer, customScalarAdapters, (c0_2.c_2)value.getModes());
      }

      optional = value.getNumTripPatterns();
      if (optional instanceof c0_2.c_2) {
         writer.I0("numTripPatterns");
         // numTripPatterns uses d_2.k, while walkSpeed and walkReluctance both use d_2.j.
         d_2.e(d_2.k).d(writer, customScalarAdapters, (c0_2.c_2)value.getNumTripPatterns());
      }

      optional = value.getWalkSpeed();
      if (optional instanceof c0_2.c_2) {
         writer.I0("walkSpeed");
         d_2.e(d_2.j).d(writer, customScalarAdapters, (c0_2.c_2)value.getWalkSpeed());
      }

      optional = value.getWalkReluctance();
      if (optional instanceof c0_2.c_2) {
         writer.I0("walkReluctance");
         d_2.e(d_2.j).d(writer, customScalarAdapters, (c0_2.c_2)value.getWalkReluctance());
      }

   }
}
