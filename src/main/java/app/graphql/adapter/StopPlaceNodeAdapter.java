package app.graphql.adapter;

import java.util.List;

import app.graphql.adapter2.StopPlaceWithQuaysAdapter;

import app.graphql.query.StopPlacesInAreaQuery;

import c1.f_2;
import c1.g_2;

import e7.m_2;

import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment;

import s6.r_2;

import y0.b_2;
import y0.d_2;
import y0.o_2;

public final class StopPlaceNodeAdapter implements b_2 {
   public static final StopPlaceNodeAdapter INSTANCE = new StopPlaceNodeAdapter();

   private static final List RESPONSE_NAMES = r_2.d("__typename");

   private StopPlaceNodeAdapter() {
   }

   @Override
   public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (StopPlacesInAreaQuery.StopPlacesByBbox) value);
   }

   @Override
   public StopPlacesInAreaQuery.StopPlacesByBbox b(f_2 reader, o_2 customScalarAdapters) {
      m_2.f(reader, "reader");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // Only __typename is read in this loop. Other keys end it and are left for the fragment
      // adapter.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         b_2 stringAdapter = d_2.a;
         Object result = stringAdapter.b(reader, customScalarAdapters);
         typename = (String)result;
      }

      // l0() must run before the fragment adapter reads, because it reads from this same reader
      // after __typename.
      reader.l0();
      StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment = StopPlaceWithQuaysAdapter.INSTANCE.b(reader, customScalarAdapters);
      m_2.c(typename);
      return new StopPlacesInAreaQuery.StopPlacesByBbox(typename, stopPlaceWithQuaysFragment);
   }

   public void toJson(g_2 writer, o_2 customScalarAdapters, StopPlacesInAreaQuery.StopPlacesByBbox value) {
      m_2.f(writer, "writer");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      m_2.f(value, "value");
      writer.I0("__typename");
      b_2 stringAdapter = d_2.a;
      stringAdapter.a(writer, customScalarAdapters, value.getTypename());
      // Fragment fields are written into the same object right after __typename, with no nested
      // key of their own.
      StopPlaceWithQuaysAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getStopPlaceWithQuaysFragment());
   }
}
