/*
 * Maps TripsQuery.Trip, an object with a single tripPatterns array, and hands each array element
 * to TripPatternAdapter2. Reading loops while selectName returns 0 and keeps the last tripPatterns
 * value seen. Writing emits the one name with the same list adapter chain.
 */
package app.graphql.adapter;

import no.calvadex.reise.graphql.TripsQuery;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class TripPatternsAdapter implements Adapter {
   public static final TripPatternsAdapter INSTANCE = new TripPatternsAdapter();
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("tripPatterns");
   private TripPatternsAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (TripsQuery.Trip) value);
   }

   @Override
   public TripsQuery.Trip fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      List tripPatterns = null;
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // No NullableAdapter wraps the list or its elements, so neither the array nor any pattern
         // in it may be JSON null here. An empty array gives an empty list, which passes the
         // checkNotNull below.
         tripPatterns = new ListAdapter(new ObjectAdapter(TripPatternAdapter2.INSTANCE, false)).fromJson(reader, customScalarAdapters);
      }
      // This runs after the loop, so a response without tripPatterns reaches Intrinsics.checkNotNull with null.
      Intrinsics.checkNotNull(tripPatterns);
      return new TripsQuery.Trip(tripPatterns);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.Trip
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Writes the tripPatterns name followed by the array, with one object per TripPattern
      // produced by TripPatternAdapter2.
      writer.name("tripPatterns");
      new ListAdapter(new ObjectAdapter(TripPatternAdapter2.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getTripPatterns());
   }
}
