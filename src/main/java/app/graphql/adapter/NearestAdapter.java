/*
 * Top level of NearestStopPlacesQuery.Data: a single nearest field whose object is handled by
 * EdgesAdapter, which in turn uses EdgeNodeAdapter, PlaceDistanceAdapter and PlaceAdapter2 for the
 * nested edges, nodes and places. fromJson and write wrap EdgesAdapter in the same NullableAdapter
 * and ObjectAdapter chain, so a JSON null for nearest maps to a null getNearest() and back.
 */
package app.graphql.adapter;

import app.graphql.query.NearestStopPlacesQuery;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class NearestAdapter implements Adapter {
   public static final NearestAdapter INSTANCE = new NearestAdapter();
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("nearest");
   private NearestAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Data) value);
   }

   @Override
   public NearestStopPlacesQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      NearestStopPlacesQuery.Nearest nearest = null;
      // nearest keeps its null start value if the field never appears. No Intrinsics.checkNotNull check runs
      // before the Data is built.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // A JSON null value gives null through NullableAdapter; otherwise EdgesAdapter reads the
         // object. A repeated nearest overwrites the earlier value.
         nearest = (NearestStopPlacesQuery.Nearest) new NullableAdapter(new ObjectAdapter(EdgesAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
      }
      return new NearestStopPlacesQuery.Data(nearest);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NearestStopPlacesQuery.Data
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // The nearest name is always emitted, even when getNearest() is null, in which case its
      // value is written as JSON null.
      writer.name("nearest");
      new NullableAdapter(new ObjectAdapter(EdgesAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getNearest());
   }
}
