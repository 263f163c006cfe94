package app.graphql.adapter;

import app.graphql.adapter2.StopPlaceWithQuaysWithDeparturesAdapter;
import app.graphql.query.DeparturesQuery;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysWithDeparturesFragment;
import java.io.IOException;

/**
 * Adapter for DeparturesQuery.StopPlace. It pairs __typename with a fragment that is parsed from
 * the same JSON object.
 */
public final class StopPlaceRefAdapter implements Adapter {
   public static final StopPlaceRefAdapter INSTANCE = new StopPlaceRefAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.listOf("__typename");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (DeparturesQuery.StopPlace) value);
   }

   @Override
   public DeparturesQuery.StopPlace fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // The loop runs while selectName returns 0, the index of "__typename", the only key. Any other
      // result ends the loop and passes the object to the fragment adapter.
      while(true) {
         if (reader.selectName(RESPONSE_KEYS) == 0) {
            typename = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.rewind();
         StopPlaceWithQuaysWithDeparturesFragment stopPlaceWithQuaysWithDeparturesFragment = StopPlaceWithQuaysWithDeparturesAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
         // A response with no __typename fails here, after the fragment has already been read.
         Intrinsics.checkNotNull(typename);
         return new DeparturesQuery.StopPlace(typename, stopPlaceWithQuaysWithDeparturesFragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DeparturesQuery.StopPlace value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      // No key is written before the fragment, so its fields land in the same object as
      // __typename, mirroring fromJson.
      StopPlaceWithQuaysWithDeparturesAdapter.INSTANCE.write(writer, customScalarAdapters, value.getStopPlaceWithQuaysWithDeparturesFragment());
   }

   private StopPlaceRefAdapter() {
   }
}
