package app.graphql.adapter;

import app.graphql.adapter3.PlaceInputAdapter;
import app.graphql.adapter3.RouteFilterAdapter;
import app.graphql.adapter3.StopPlaceFilterAdapter;
import app.graphql.adapter3.TripModesInputAdapter;
import no.calvadex.reise.graphql.TripsQuery;

/**
 * Write-only adapter for the variables of TripsQuery. Reading always throws.
 */
public final class TripsQueryAdapter implements y0.b_2 {
   public static final TripsQueryAdapter INSTANCE = new TripsQueryAdapter();
   private TripsQueryAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery) value);
   }

   @Override
   public TripsQuery b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, TripsQuery
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      // from, to, dateTime and arriveBy are always written, whatever their values.
      writer.I0("from");
      y0.d_2.d(PlaceInputAdapter.INSTANCE, false, 1, null).a(writer, customScalarAdapters, value.getFrom());
      writer.I0("to");
      y0.d_2.d(PlaceInputAdapter.INSTANCE, false, 1, null).a(writer, customScalarAdapters, value.getTo());
      writer.I0("dateTime");
      y0.d_2.g.a(writer, customScalarAdapters, value.getDateTime());
      writer.I0("arriveBy");
      y0.d_2.f.a(writer, customScalarAdapters, value.getArriveBy());
      // Each optional variable is written only when its value is a y0.c0_2.c_2. Any other value
      // leaves both the name and the value out of the output.
      if (value.getModes() instanceof y0.c0_2.c_2) {
         writer.I0("modes");
         y0.d_2.e(y0.d_2.b(y0.d_2.d(TripModesInputAdapter.INSTANCE, false, 1, null))).d(writer, customScalarAdapters, (y0.c0_2.c_2)value.getModes());
      }
      if (value.getMinimumTransferTime() instanceof y0.c0_2.c_2) {
         writer.I0("minimumTransferTime");
         // minimumTransferTime and numTripPatterns share y0.d_2.k, and walkSpeed and
         // walkReluctance share y0.d_2.j.
         y0.d_2.e(y0.d_2.k).d(writer, customScalarAdapters, (y0.c0_2.c_2)value.getMinimumTransferTime());
      }
      if (value.getBanned() instanceof y0.c0_2.c_2) {
         writer.I0("banned");
         // banned is written through StopPlaceFilterAdapter, and whiteListed through
         // RouteFilterAdapter.
         y0.d_2.e(y0.d_2.b(y0.d_2.d(StopPlaceFilterAdapter.INSTANCE, false, 1, null))).d(writer, customScalarAdapters, (y0.c0_2.c_2)value.getBanned());
      }
      if (value.getWhiteListed() instanceof y0.c0_2.c_2) {
         writer.I0("whiteListed");
         y0.d_2.e(y0.d_2.b(y0.d_2.d(RouteFilterAdapter.INSTANCE, false, 1, null))).d(writer, customScalarAdapters, (y0.c0_2.c_2)value.getWhiteListed());
      }
      if (value.getNumTripPatterns() instanceof y0.c0_2.c_2) {
         writer.I0("numTripPatterns");
         y0.d_2.e(y0.d_2.k).d(writer, customScalarAdapters, (y0.c0_2.c_2)value.getNumTripPatterns());
      }
      if (value.getWalkSpeed() instanceof y0.c0_2.c_2) {
         writer.I0("walkSpeed");
         y0.d_2.e(y0.d_2.j).d(writer, customScalarAdapters, (y0.c0_2.c_2)value.getWalkSpeed());
      }
      if (value.getWalkReluctance() instanceof y0.c0_2.c_2) {
         writer.I0("walkReluctance");
         y0.d_2.e(y0.d_2.j).d(writer, customScalarAdapters, (y0.c0_2.c_2)value.getWalkReluctance());
      }
   }
}
