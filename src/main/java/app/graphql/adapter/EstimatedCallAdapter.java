/*
 * Reads and writes TripsQuery.ToEstimatedCall, which pairs a __typename string with an
 * EstimatedCallWithQuayFragment. Reading makes two passes over the same JSON object: first it
 * picks out __typename, then it rewinds so EstimatedCallWithQuayFragmentAdapter can read the
 * object again from the start. Writing emits __typename and then lets the fragment adapter's write
 * add its fields to the same object.
 */
package app.graphql.adapter;

import app.graphql.adapter2.EstimatedCallWithQuayFragmentAdapter;
import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class EstimatedCallAdapter implements Adapter {
   public static final EstimatedCallAdapter INSTANCE = new EstimatedCallAdapter();
   /**
    * Only __typename is selected here. The fragment adapter reads the rest of the object after the
    * rewind.
    */
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename"
      );
   private EstimatedCallAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (TripsQuery.ToEstimatedCall) value);
   }

   @Override
   public TripsQuery.ToEstimatedCall fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // StringAdapter is the non-nullable string adapter. A repeated __typename overwrites the
         // earlier value.
         typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
      }
      // Keep this order on the shared reader: the __typename loop, then rewind, then the fragment
      // adapter.
      reader.rewind();
      EstimatedCallWithQuayFragment estimatedCallWithQuayFragment = EstimatedCallWithQuayFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
      // typename goes to Intrinsics.checkNotNull only after the fragment has been read.
      Intrinsics.checkNotNull(typename);
      // A ToEstimatedCall is built only when __typename was present and the fragment read
      // completed.
      return new TripsQuery.ToEstimatedCall(typename, estimatedCallWithQuayFragment);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.ToEstimatedCall
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      // No name is written before this call, so the fragment's fields follow __typename inside the
      // same JSON object rather than under a nested key.
      EstimatedCallWithQuayFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getEstimatedCallWithQuayFragment());
   }
}
