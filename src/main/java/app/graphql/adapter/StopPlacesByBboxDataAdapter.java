package app.graphql.adapter;

import java.util.List;

import app.graphql.query.StopPlacesInAreaQuery;

import c1.f_2;
import c1.g_2;

import e7.m_2;

import s6.r_2;

import y0.b_2;
import y0.d_2;
import y0.o_2;

public final class StopPlacesByBboxDataAdapter implements b_2 {
   public static final StopPlacesByBboxDataAdapter INSTANCE = new StopPlacesByBboxDataAdapter();

   private static final List RESPONSE_NAMES = r_2.d("stopPlacesByBbox");

   private StopPlacesByBboxDataAdapter() {
   }

   @Override
   public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (StopPlacesInAreaQuery.Data) value);
   }

   @Override
   public StopPlacesInAreaQuery.Data b(f_2 reader, o_2 customScalarAdapters) {
      m_2.f(reader, "reader");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      List stopPlacesByBbox = null;

      // Only stopPlacesByBbox is read. If the key repeats, the last list wins. If it is absent,
      // the null list still reaches m_2.c.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         b_2 listAdapter = d_2.a(d_2.b(d_2.c(StopPlaceNodeAdapter.INSTANCE, true)));
         stopPlacesByBbox = (List)listAdapter.b(reader, customScalarAdapters);
      }

      m_2.c(stopPlacesByBbox);
      return new StopPlacesInAreaQuery.Data(stopPlacesByBbox);
   }

   public void toJson(g_2 writer, o_2 customScalarAdapters, StopPlacesInAreaQuery.Data value) {
      m_2.f(writer, "writer");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      m_2.f(value, "value");
      writer.I0("stopPlacesByBbox");
      // Same chain as b, including the true flag on d_2.c. Keep both sides in step.
      d_2.a(d_2.b(d_2.c(StopPlaceNodeAdapter.INSTANCE, true))).d(writer, customScalarAdapters, value.getStopPlacesByBbox());
   }
}
