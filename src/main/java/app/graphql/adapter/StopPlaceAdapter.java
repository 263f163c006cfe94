package app.graphql.adapter;

import app.graphql.query.LinesForStopQuery;

import java.util.List;

/**
 * Reads and writes LinesForStopQuery.StopPlace2. Each quay goes through LineAdapter.
 */
public final class StopPlaceAdapter implements y0.b_2 {
   public static final StopPlaceAdapter INSTANCE = new StopPlaceAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.l(new String[]{"id", "quays"});
   private StopPlaceAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (LinesForStopQuery.StopPlace2) value);
   }

   @Override
   public LinesForStopQuery.StopPlace2 b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      String id = null;
      List quays = null;
      while(true) {
         switch (reader.j0(RESPONSE_NAMES)) {
            case 0:
               id = (String) y0.d_2.a.b(reader, customScalarAdapters);
               break;
            case 1:
               // write builds the same chain of y0.d_2 wrappers around LineAdapter, so change both
               // together.
               quays = (List) y0.d_2.b(y0.d_2.a(y0.d_2.b(y0.d_2.d(LineAdapter.INSTANCE, false, 1, null)))).b(reader, customScalarAdapters);
               break;
            default:
               // Only id is passed to e7.m_2.c. quays reaches the constructor as null when the
               // field never appears.
               e7.m_2.c(id);
               return new LinesForStopQuery.StopPlace2(id, quays);
         }
      }
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, LinesForStopQuery.StopPlace2
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("id");
      y0.d_2.a.a(writer, customScalarAdapters, value.getId());
      writer.I0("quays");
      y0.d_2.b(y0.d_2.a(y0.d_2.b(y0.d_2.d(LineAdapter.INSTANCE, false, 1, null)))).a(writer, customScalarAdapters, value.getQuays());
   }
}
