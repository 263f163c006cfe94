package app.graphql.adapter;

import app.graphql.adapter2.EstimatedCallWithQuayFragmentAdapter;
import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;

import java.util.List;

/**
 * Maps TripsQuery.ToEstimatedCall as __typename plus the fields of EstimatedCallWithQuayFragment.
 */
public final class EstimatedCallAdapter implements y0.b_2 {
   public static final EstimatedCallAdapter INSTANCE = new EstimatedCallAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.d("__typename"
      );
   private EstimatedCallAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.ToEstimatedCall) value);
   }

   @Override
   public TripsQuery.ToEstimatedCall b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      // The loop ends at the first result other than 0. A repeated __typename keeps the last
      // value.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         typename = (String) y0.d_2.a.b(reader, customScalarAdapters);
      }
      // Keep this order on the shared reader: the __typename loop, then l0, then the fragment
      // adapter.
      reader.l0();
      EstimatedCallWithQuayFragment estimatedCallWithQuayFragment = EstimatedCallWithQuayFragmentAdapter.INSTANCE.b(reader, customScalarAdapters);
      // typename goes to e7.m_2.c only after the fragment has been read.
      e7.m_2.c(typename);
      return new TripsQuery.ToEstimatedCall(typename, estimatedCallWithQuayFragment);
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, TripsQuery.ToEstimatedCall
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("__typename");
      y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
      EstimatedCallWithQuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithQuayFragment());
   }
}
