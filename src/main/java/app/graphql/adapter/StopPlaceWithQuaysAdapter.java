package app.graphql.adapter;

import app.graphql.adapter2.StopPlaceWithQuaysWithDeparturesAdapter;
import app.graphql.query.FavoriteDeparturesQuery;
import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysWithDeparturesFragment;

/**
 * Adapter for FavoriteDeparturesQuery.StopPlace2. The fragment part uses the same
 * StopPlaceWithQuaysWithDeparturesAdapter as the DeparturesQuery variant.
 */
public final class StopPlaceWithQuaysAdapter implements Adapter {
   public static final StopPlaceWithQuaysAdapter INSTANCE = new StopPlaceWithQuaysAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.d("__typename");

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (FavoriteDeparturesQuery.StopPlace2) value);
   }

   @Override
   public FavoriteDeparturesQuery.StopPlace2 b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // Only a j0 result of 0, for "__typename", keeps looping. The first other result moves on to
      // the fragment.
      while(true) {
         if (reader.j0(RESPONSE_KEYS) == 0) {
            typename = (String)Adapters.a.b(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.l0();
         StopPlaceWithQuaysWithDeparturesFragment fragment = StopPlaceWithQuaysWithDeparturesAdapter.INSTANCE.b(reader, customScalarAdapters);
         // A missing __typename fails here, but only after the whole fragment has been read.
         Intrinsics.checkNotNull(typename);
         return new FavoriteDeparturesQuery.StopPlace2(typename, fragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavoriteDeparturesQuery.StopPlace2 value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.I0("__typename");
      Adapters.a.a(writer, customScalarAdapters, value.getTypename());
      // The fragment is written without its own key, so its fields share the object with
      // __typename.
      StopPlaceWithQuaysWithDeparturesAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getFragment());
   }

   private StopPlaceWithQuaysAdapter() {
   }
}
