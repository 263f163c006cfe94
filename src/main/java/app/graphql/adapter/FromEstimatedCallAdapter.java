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
 * Adapter for TripsQuery.FromEstimatedCall: __typename plus an EstimatedCallWithQuayFragment read
 * from the same object.
 */
public final class FromEstimatedCallAdapter implements Adapter {
   public static final FromEstimatedCallAdapter INSTANCE = new FromEstimatedCallAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.d("__typename");

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.FromEstimatedCall) value);
   }

   @Override
   public TripsQuery.FromEstimatedCall b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // Only a j0 result of 0, for the single key "__typename", stays in the loop. Anything else
      // moves on to the fragment.
      while(true) {
         if (reader.j0(RESPONSE_KEYS) == 0) {
            typename = (String)Adapters.a.b(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.l0();
         EstimatedCallWithQuayFragment estimatedCallWithQuayFragment = EstimatedCallWithQuayFragmentAdapter.INSTANCE.b(reader, customScalarAdapters);
         // typename is checked only after the fragment is parsed, so a missing __typename fails
         // after that work is done.
         Intrinsics.checkNotNull(typename);
         return new TripsQuery.FromEstimatedCall(typename, estimatedCallWithQuayFragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.FromEstimatedCall value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.I0("__typename");
      Adapters.a.a(writer, customScalarAdapters, value.getTypename());
      // The fragment fields follow __typename in the same object, with no key of their own.
      EstimatedCallWithQuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithQuayFragment());
   }

   private FromEstimatedCallAdapter() {
   }
}
