package app.graphql.adapter;

import app.graphql.adapter2.SituationFragmentAdapter;
import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.fragment.SituationFragment;

import java.util.List;

/**
 * Maps TripsQuery.Situation2 as __typename plus the fields of SituationFragment. The single shared
 * INSTANCE holds no state.
 */
public final class TripsSituationAdapter implements y0.b_2 {
   public static final TripsSituationAdapter INSTANCE = new TripsSituationAdapter();
   private static final List<String> RESPONSE_NAMES = s6.r_2.d("__typename"
      );
   private TripsSituationAdapter() {
   }

   @Override
   public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.Situation2) value);
   }

   @Override
   public TripsQuery.Situation2 b(c1.f_2 reader, y0.o_2 customScalarAdapters)  {
      e7.m_2.f(reader, "reader");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      // Reading stops at the first result other than 0. A repeated __typename keeps the last
      // value.
      while(reader.j0(RESPONSE_NAMES) == 0) {
         typename = (String) y0.d_2.a.b(reader, customScalarAdapters);
      }
      reader.l0();
      // Runs on the same reader after the loop and l0. Keep that order when editing.
      SituationFragment situationFragment = SituationFragmentAdapter.INSTANCE.b(reader, customScalarAdapters);
      // typename goes to e7.m_2.c only after the fragment has been read.
      e7.m_2.c(typename);
      return new TripsQuery.Situation2(typename, situationFragment);
   }

   public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, TripsQuery.Situation2
      value) {
      e7.m_2.f(writer, "writer");
      e7.m_2.f(customScalarAdapters, "customScalarAdapters");
      e7.m_2.f(value, "value");
      writer.I0("__typename");
      y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
      SituationFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSituationFragment());
   }
}
