package app.graphql.adapter;

import java.util.List;

import app.graphql.query.BikeRentalStationsByBboxQuery;

import c1.f_2;
import c1.g_2;

import e7.m_2;

import s6.r_2;

import y0.b_2;
import y0.d_2;
import y0.o_2;

public final class BikeRentalStationsDataAdapter implements b_2 {
   public static final BikeRentalStationsDataAdapter INSTANCE = new BikeRentalStationsDataAdapter();

   private static final List RESPONSE_NAMES = r_2.d("bikeRentalStationsByBbox");

   private BikeRentalStationsDataAdapter() {
   }

   @Override
   public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (BikeRentalStationsByBboxQuery.Data) value);
   }

   @Override
   public BikeRentalStationsByBboxQuery.Data b(f_2 reader, o_2 customScalarAdapters) {
      m_2.f(reader, "reader");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      List bikeRentalStations = null;

      // Only bikeRentalStationsByBbox is read. If the key repeats, the last list wins. If it is
      // absent, the null list still reaches m_2.c.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         b_2 listAdapter = d_2.a(d_2.b(d_2.d(BikeRentalStationAdapter.INSTANCE, false, 1, (Object)null)));
         bikeRentalStations = (List)listAdapter.b(reader, customScalarAdapters);
      }

      m_2.c(bikeRentalStations);
      return new BikeRentalStationsByBboxQuery.Data(bikeRentalStations);
   }

   public void toJson(g_2 writer, o_2 customScalarAdapters, BikeRentalStationsByBboxQuery.Data value) {
      m_2.f(writer, "writer");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      m_2.f(value, "value");
      writer.I0("bikeRentalStationsByBbox");
      // The d_2.b wrapper appears both here and in b. The chain must stay identical on both sides
      // for written data to read back.
      d_2.a(d_2.b(d_2.d(BikeRentalStationAdapter.INSTANCE, false, 1, (Object)null))).d(writer, customScalarAdapters, value.getBikeRentalStations());
   }
}
