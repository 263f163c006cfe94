package app.graphql.adapter;

import java.util.List;

import app.graphql.query.DeparturesQuery;

import c1.f_2;
import c1.g_2;

import e7.m_2;

import s6.r_2;

import y0.b_2;
import y0.d_2;
import y0.o_2;

public final class StopPlaceDataAdapter implements b_2 {
   public static final StopPlaceDataAdapter INSTANCE = new StopPlaceDataAdapter();

   private static final List RESPONSE_NAMES = r_2.d("stopPlace");

   private StopPlaceDataAdapter() {
   }

   @Override
   public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (DeparturesQuery.Data) value);
   }

   @Override
   public DeparturesQuery.Data b(f_2 reader, o_2 customScalarAdapters) {
      m_2.f(reader, "reader");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      DeparturesQuery.StopPlace2 stopPlace = null;

      // Only stopPlace is read, and the last value wins if the key repeats. stopPlace is not
      // passed to m_2.c, so Data can hold null.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         b_2 stopPlaceAdapter = d_2.b(d_2.c(StopPlaceRefAdapter.INSTANCE, true));
         Object result = stopPlaceAdapter.b(reader, customScalarAdapters);
         stopPlace = (DeparturesQuery.StopPlace2)result;
      }

      return new DeparturesQuery.Data(stopPlace);
   }

   public void toJson(g_2 writer, o_2 customScalarAdapters, DeparturesQuery.Data value) {
      m_2.f(writer, "writer");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      m_2.f(value, "value");
      writer.I0("stopPlace");
      // Same d_2.b and d_2.c chain as the read in b, so a null stopPlace goes through the same
      // wrapper.
      b_2 stopPlaceAdapter = d_2.b(d_2.c(StopPlaceRefAdapter.INSTANCE, true));
      stopPlaceAdapter.a(writer, customScalarAdapters, value.getStopPlace());
   }
}
