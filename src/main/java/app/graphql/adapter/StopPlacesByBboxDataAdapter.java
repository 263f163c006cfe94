/*
 * Reads and writes the data object of StopPlacesInAreaQuery, whose only key is stopPlacesByBbox.
 * Its value is a list whose entries may be null. Each non-null entry goes through
 * StopPlaceNodeAdapter.INSTANCE inside an ObjectAdapter built with true. fromJson returns
 * StopPlacesInAreaQuery.Data, and toJson writes the key and the list back.
 */
package app.graphql.adapter;

import java.util.List;

import app.graphql.query.StopPlacesInAreaQuery;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class StopPlacesByBboxDataAdapter implements Adapter {
   public static final StopPlacesByBboxDataAdapter INSTANCE = new StopPlacesByBboxDataAdapter();

   private static final List RESPONSE_NAMES = CollectionsKt.listOf("stopPlacesByBbox");

   private StopPlacesByBboxDataAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // Casts and delegates; a value of any other class fails the cast.
      toJson(writer, customScalarAdapters, (StopPlacesInAreaQuery.Data) value);
   }

   @Override
   public StopPlacesInAreaQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      List stopPlacesByBbox = null;

      // Only stopPlacesByBbox is read. If the key repeats, the last list wins. If it is absent,
      // the null list still reaches Intrinsics.checkNotNull.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // ObjectAdapter built with true buffers each element before StopPlaceNodeAdapter reads
         // it, which lets that adapter call reader.rewind() after it has read __typename.
         Adapter listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceNodeAdapter.INSTANCE, true)));
         // For [node, null], the result is a StopPlacesByBbox followed by null. An empty array
         // gives an empty list, which passes the later null check.
         stopPlacesByBbox = (List)listAdapter.fromJson(reader, customScalarAdapters);
      }

      Intrinsics.checkNotNull(stopPlacesByBbox);
      return new StopPlacesInAreaQuery.Data(stopPlacesByBbox);
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlacesInAreaQuery.Data value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // The key is always written, even when the list is empty.
      writer.name("stopPlacesByBbox");
      // Same chain as fromJson, including the true flag on ObjectAdapter. Keep both sides in step.
      new ListAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceNodeAdapter.INSTANCE, true))).toJson(writer, customScalarAdapters, value.getStopPlacesByBbox());
   }
}
