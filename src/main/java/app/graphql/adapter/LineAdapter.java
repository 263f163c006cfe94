package app.graphql.adapter;

import app.graphql.query.LinesForStopQuery;

import java.util.List;

/**
 * Reads and writes LinesForStopQuery.Quay2 under the names id, publicCode and lines. Each line
 * goes through LineFragmentAdapter.
 */
public final class LineAdapter implements y0.b_2 {
   public static final LineAdapter INSTANCE = new LineAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.l(new String[]{"id", "publicCode",
      "lines"});
   private LineAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (LinesForStopQuery.Quay2) value);
   }

   @Override
   public LinesForStopQuery.Quay2 b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      String id = null;
      String publicCode = null;
      List lines = null;
      while(true) {
         // Case numbers are positions in RESPONSE_NAMES (0 id, 1 publicCode, 2 lines), so
         // reordering the list means reordering these cases.
         switch (reader.j0(RESPONSE_NAMES)) {
            case 0:
               id = (String) y0.d_2.a.b(reader, customScalarAdapters);
               break;
            case 1:
               // publicCode uses y0.d_2.i rather than y0.d_2.a and is the only field not passed to
               // e7.m_2.c. It can reach the constructor as null.
               publicCode = (String) y0.d_2.i.b(reader, customScalarAdapters);
               break;
            case 2:
               lines = y0.d_2.a(y0.d_2.c(LineFragmentAdapter.INSTANCE, true)).b(reader, customScalarAdapters);
               break;
            // Any result outside 0..2 ends the read, and fields not seen by then keep their null
            // start value.
            default:
               e7.m_2.c(id);
               e7.m_2.c(lines);
               return new LinesForStopQuery.Quay2(id, publicCode, lines);
         }
      }
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, LinesForStopQuery.Quay2
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("id");
      y0.d_2.a.a(writer, customScalarAdapters, value.getId());
      writer.I0("publicCode");
      y0.d_2.i.a(writer, customScalarAdapters, value.getPublicCode());
      writer.I0("lines");
      y0.d_2.a(y0.d_2.c(LineFragmentAdapter.INSTANCE, true)).d(writer, customScalarAdapters, value.getLines());
   }
}
