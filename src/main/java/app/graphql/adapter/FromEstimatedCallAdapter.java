/*
 * Reads and writes TripsQuery.FromEstimatedCall, which pairs the object's __typename with an
 * EstimatedCallWithQuayFragment parsed from the same JSON object. fromJson first scans the object
 * for __typename, then rewinds and lets EstimatedCallWithQuayFragmentAdapter parse the whole
 * object again. write emits __typename and then the fragment's output without writing a name for
 * it. LegAdapter wraps this adapter in an ObjectAdapter with its buffering flag set to true, so
 * the object can be read twice.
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

public final class FromEstimatedCallAdapter implements Adapter {
   public static final FromEstimatedCallAdapter INSTANCE = new FromEstimatedCallAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.listOf("__typename");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // A value of any other class fails the cast with ClassCastException before any output.
      write(writer, customScalarAdapters, (TripsQuery.FromEstimatedCall) value);
   }

   @Override
   public TripsQuery.FromEstimatedCall fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // Only a selectName result of 0, for the single key "__typename", stays in the loop. Anything else
      // moves on to the fragment.
      while(true) {
         if (reader.selectName(RESPONSE_KEYS) == 0) {
            // If __typename appears more than once, the last value read wins.
            typename = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.rewind();
         EstimatedCallWithQuayFragment estimatedCallWithQuayFragment = EstimatedCallWithQuayFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
         // The check runs only after the fragment has been parsed, so a missing __typename throws
         // even when the fragment itself is complete, and no FromEstimatedCall is returned.
         Intrinsics.checkNotNull(typename);
         return new TripsQuery.FromEstimatedCall(typename, estimatedCallWithQuayFragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.FromEstimatedCall value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      EstimatedCallWithQuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithQuayFragment());
   }

   private FromEstimatedCallAdapter() {
   }
}
