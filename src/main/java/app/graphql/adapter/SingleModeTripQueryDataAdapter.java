package app.graphql.adapter;

import java.util.List;

import no.calvadex.reise.graphql.SingleModeTripQuery;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class SingleModeTripQueryDataAdapter implements Adapter {
   public static final SingleModeTripQueryDataAdapter INSTANCE = new SingleModeTripQueryDataAdapter();
   private static final List RESPONSE_NAMES = CollectionsKt.listOf("tripPatterns");

   private SingleModeTripQueryDataAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      toJson(writer, customScalarAdapters, (SingleModeTripQuery.Trip) value);
   }

   @Override
   public SingleModeTripQuery.Trip fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      List tripPatterns = null;

      // Only the tripPatterns field is read, and the loop stops on any other selectName result. If the key
      // repeats, the last list read wins. If it is absent, tripPatterns is still null when it
      // reaches Intrinsics.checkNotNull.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         Adapter listAdapter = new ListAdapter(new ObjectAdapter(TripPatternAdapter.INSTANCE, false));
         tripPatterns = (List)listAdapter.fromJson(reader, customScalarAdapters);
      }

      Intrinsics.checkNotNull(tripPatterns);
      return new SingleModeTripQuery.Trip(tripPatterns);
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SingleModeTripQuery.Trip value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("tripPatterns");
      // Uses the same adapter chain as the read in fromJson, so output written here reads back the same
      // way.
      new ListAdapter(new ObjectAdapter(TripPatternAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getTripPatterns());
   }
}
