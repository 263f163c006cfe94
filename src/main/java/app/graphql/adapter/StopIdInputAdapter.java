package app.graphql.adapter;

import app.graphql.query.LinesForStopQuery;

/**
 * Write-only adapter for the variables of LinesForStopQuery. It emits a single stopID field taken
 * from getStopId().
 */
public final class StopIdInputAdapter implements y0.b_2 {
   public static final StopIdInputAdapter INSTANCE = new StopIdInputAdapter();
   private StopIdInputAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (LinesForStopQuery) value);
   }

   @Override
   public LinesForStopQuery b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      // Reading is never supported, and every call throws once both arguments pass the e7.m_2.f
      // calls.
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, LinesForStopQuery
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("stopID");
      y0.d_2.a.a(writer, customScalarAdapters, value.getStopId());
   }
}
