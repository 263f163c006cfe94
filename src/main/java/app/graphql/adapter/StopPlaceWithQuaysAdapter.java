/*
 * Converts FavoriteDeparturesQuery.StopPlace2 to and from JSON as a __typename string plus a
 * StopPlaceWithQuaysWithDeparturesFragment that StopPlaceWithQuaysWithDeparturesAdapter reads from
 * the same object. fromJson first collects __typename, then rewinds so the fragment adapter can
 * parse the whole object. write emits __typename followed by the fragment's output.
 * StopPlacesQueryAdapter wraps this adapter in an ObjectAdapter created with true, which buffers
 * each object so the rewind has something to return to.
 */
package app.graphql.adapter;

import app.graphql.adapter2.StopPlaceWithQuaysWithDeparturesAdapter;
import app.graphql.query.FavoriteDeparturesQuery;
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

public final class StopPlaceWithQuaysAdapter implements Adapter {
   public static final StopPlaceWithQuaysAdapter INSTANCE = new StopPlaceWithQuaysAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.listOf("__typename");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // A value of any other class fails this cast with ClassCastException before any output.
      write(writer, customScalarAdapters, (FavoriteDeparturesQuery.StopPlace2) value);
   }

   @Override
   public FavoriteDeparturesQuery.StopPlace2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // Only a selectName result of 0, for "__typename", keeps looping. The first other result moves on to
      // the fragment.
      while(true) {
         if (reader.selectName(RESPONSE_KEYS) == 0) {
            // A later __typename key in the same object replaces an earlier one.
            typename = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.rewind();
         StopPlaceWithQuaysWithDeparturesFragment fragment = StopPlaceWithQuaysWithDeparturesAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
         // A missing __typename is only detected here, after the fragment has been parsed, and
         // throws instead of returning a StopPlace2.
         Intrinsics.checkNotNull(typename);
         return new FavoriteDeparturesQuery.StopPlace2(typename, fragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavoriteDeparturesQuery.StopPlace2 value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      // The fragment is written with no name of its own, so its pairs share the object with
      // __typename, which is the layout fromJson reads.
      StopPlaceWithQuaysWithDeparturesAdapter.INSTANCE.write(writer, customScalarAdapters, value.getFragment());
   }

   private StopPlaceWithQuaysAdapter() {
   }
}
