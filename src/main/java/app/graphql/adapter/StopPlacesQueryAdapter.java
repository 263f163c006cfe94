/*
 * Converts the data of a FavoriteDeparturesQuery, a required list of optional stop places, to and
 * from JSON. fromJson reads the stopPlaces array through a ListAdapter of NullableAdapter of
 * buffered ObjectAdapter, so each entry is either JSON null or an object handed to
 * StopPlaceWithQuaysAdapter. write uses the same chain.
 */
package app.graphql.adapter;

import app.graphql.query.FavoriteDeparturesQuery;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class StopPlacesQueryAdapter implements Adapter {
   public static final StopPlacesQueryAdapter INSTANCE = new StopPlacesQueryAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.listOf("stopPlaces");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (FavoriteDeparturesQuery.Data) value);
   }

   @Override
   public FavoriteDeparturesQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      List stopPlaces = null;

      // A repeated stopPlaces key replaces the earlier list, and the loop ends on the first
      // selectName result other than 0.
      while(reader.selectName(RESPONSE_KEYS) == 0) {
         // Buffering is turned on with true because StopPlaceWithQuaysAdapter rewinds within each
         // object to parse its fragment.
         stopPlaces = (List)new ListAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceWithQuaysAdapter.INSTANCE, true))).fromJson(reader, customScalarAdapters);
      }

      // A missing stopPlaces key throws here, while an empty array passes and gives an empty list.
      Intrinsics.checkNotNull(stopPlaces);
      return new FavoriteDeparturesQuery.Data(stopPlaces);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavoriteDeparturesQuery.Data value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("stopPlaces");
      new ListAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceWithQuaysAdapter.INSTANCE, true))).toJson(writer, customScalarAdapters, value.getStopPlaces());
   }

   private StopPlacesQueryAdapter() {
   }
}
