package app.graphql.adapter;

import app.graphql.query.BikeRentalStationsByBboxQuery;

import c1.f_2;
import c1.g_2;

import e7.m_2;

import y0.b_2;
import y0.d_2;
import y0.o_2;

/**
 * Write-only adapter for the bounding-box variables. b always throws.
 */
public final class BoundingBoxInputAdapter implements b_2 {
   public static final BoundingBoxInputAdapter INSTANCE = new BoundingBoxInputAdapter();

   private BoundingBoxInputAdapter() {
   }

   @Override
   public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (BikeRentalStationsByBboxQuery) value);
   }

   @Override
   public BikeRentalStationsByBboxQuery b(f_2 reader, o_2 customScalarAdapters) {
      m_2.f(reader, "reader");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      throw new IllegalStateException("Input type used in output position");
   }

   public void toJson(g_2 writer, o_2 customScalarAdapters, BikeRentalStationsByBboxQuery value) {
      m_2.f(writer, "writer");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      m_2.f(value, "value");
      // All four bounds go through the same d_2.c adapter. They are written in the order minimum
      // latitude, minimum longitude, maximum latitude, maximum longitude.
      writer.I0("minimumLatitude");
      b_2 coordinateAdapter = d_2.c;
      coordinateAdapter.a(writer, customScalarAdapters, value.getMinimumLatitude());
      writer.I0("minimumLongitude");
      coordinateAdapter.a(writer, customScalarAdapters, value.getMinimumLongitude());
      writer.I0("maximumLatitude");
      coordinateAdapter.a(writer, customScalarAdapters, value.getMaximumLatitude());
      writer.I0("maximumLongitude");
      coordinateAdapter.a(writer, customScalarAdapters, value.getMaximumLongitude());
   }
}
