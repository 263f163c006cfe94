/*
 * Converts TripsQuery.IntermediateEstimatedCall, the element type of a leg's
 * intermediateEstimatedCalls list, to and from JSON as a __typename string plus an
 * EstimatedCallWithQuayFragment taken from the same object. fromJson collects __typename, rewinds
 * the reader to the start of that object and hands the whole object to
 * EstimatedCallWithQuayFragmentAdapter, so the fragment adapter sees __typename too. write does
 * the reverse. LegAdapter supplies an ObjectAdapter created with true, which buffers each object
 * so the rewind has something to go back to.
 */
package app.graphql.adapter;

import app.graphql.adapter2.EstimatedCallWithQuayFragmentAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;
import java.io.IOException;

public final class IntermediateEstimatedCallAdapter implements Adapter {
   public static final IntermediateEstimatedCallAdapter INSTANCE = new IntermediateEstimatedCallAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.listOf("__typename");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The cast throws ClassCastException for any other value, before anything is written.
      write(writer, customScalarAdapters, (TripsQuery.IntermediateEstimatedCall) value);
   }

   @Override
   public TripsQuery.IntermediateEstimatedCall fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // The loop stays only while selectName returns 0, for the single key "__typename". Any other result
      // passes the object to the fragment adapter.
      while(true) {
         if (reader.selectName(RESPONSE_KEYS) == 0) {
            // A repeated __typename key overwrites the earlier value, and no order among the keys
            // is assumed.
            typename = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.rewind();
         EstimatedCallWithQuayFragment estimatedCallWithQuayFragment = EstimatedCallWithQuayFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
         Intrinsics.checkNotNull(typename);
         // When __typename is absent, checkNotNull throws here after the fragment adapter has
         // already consumed the object, so no partial IntermediateEstimatedCall is returned.
         return new TripsQuery.IntermediateEstimatedCall(typename, estimatedCallWithQuayFragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.IntermediateEstimatedCall value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      // The fragment fields follow __typename directly in the same object, matching how fromJson reads
      // them.
      EstimatedCallWithQuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithQuayFragment());
   }

   private IntermediateEstimatedCallAdapter() {
   }
}
