package app.graphql.adapter;

import app.graphql.adapter2.EstimatedCallWithQuayFragmentAdapter;
import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;

/**
 * Adapter for TripsQuery.IntermediateEstimatedCall. It reads __typename, then an
 * EstimatedCallWithQuayFragment from the same object.
 */
public final class IntermediateEstimatedCallAdapter implements Adapter {
   public static final IntermediateEstimatedCallAdapter INSTANCE = new IntermediateEstimatedCallAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.d("__typename");

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.IntermediateEstimatedCall) value);
   }

   @Override
   public TripsQuery.IntermediateEstimatedCall b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // The loop stays only while j0 returns 0, for the single key "__typename". Any other result
      // passes the object to the fragment adapter.
      while(true) {
         if (reader.j0(RESPONSE_KEYS) == 0) {
            typename = (String)Adapters.a.b(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.l0();
         EstimatedCallWithQuayFragment estimatedCallWithQuayFragment = EstimatedCallWithQuayFragmentAdapter.INSTANCE.b(reader, customScalarAdapters);
         // The typename check runs after the fragment parse, so a response without __typename
         // fails at this point.
         Intrinsics.checkNotNull(typename);
         return new TripsQuery.IntermediateEstimatedCall(typename, estimatedCallWithQuayFragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.IntermediateEstimatedCall value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.I0("__typename");
      Adapters.a.a(writer, customScalarAdapters, value.getTypename());
      // The fragment fields follow __typename directly in the same object, matching how b reads
      // them.
      EstimatedCallWithQuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithQuayFragment());
   }

   private IntermediateEstimatedCallAdapter() {
   }
}
