/*
 * Maps the nearest object of NearestStopPlacesQuery, a NearestStopPlacesQuery.Nearest holding one
 * edges list. Each list element is handled by EdgeNodeAdapter, and NearestAdapter reaches this
 * adapter for the value of its nearest field.
 */
package app.graphql.adapter;

import app.graphql.query.NearestStopPlacesQuery;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class EdgesAdapter implements Adapter {
   public static final EdgesAdapter INSTANCE = new EdgesAdapter();
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("edges");
   private EdgesAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Nearest) value);
   }

   @Override
   public NearestStopPlacesQuery.Nearest fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      List edges = null;
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // There are three layers. The outer NullableAdapter lets the whole edges value be JSON
         // null, ListAdapter reads the array, and the inner NullableAdapter lets each element be
         // null, so for [null, {...}] the list holds null followed by an Edge. If edges never
         // appears, the local stays null and Nearest gets null.
         edges = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(EdgeNodeAdapter.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
      }
      return new NearestStopPlacesQuery.Nearest(edges);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NearestStopPlacesQuery.Nearest
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // This is the same wrapper chain as in fromJson, so a list read there is written back in the
      // same shape, nulls included.
      writer.name("edges");
      new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(EdgeNodeAdapter.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getEdges());
   }
}
