package app.graphql.adapter;

import app.graphql.adapter2.StopPlaceWithQuaysWithDeparturesAdapter;
import app.graphql.query.DeparturesQuery;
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
 * Adapter for DeparturesQuery.StopPlace2. It pairs __typename with a fragment that is parsed from
 * the same JSON object.
 */
public final class StopPlaceRefAdapter implements Adapter {
   public static final StopPlaceRefAdapter INSTANCE = new StopPlaceRefAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.d("__typename");

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (DeparturesQuery.StopPlace2) value);
   }

   @Override
   public DeparturesQuery.StopPlace2 b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // The loop runs while j0 returns 0, the index of "__typename", the only key. Any other
      // result ends the loop and passes the object to the fragment adapter.
      while(true) {
         if (reader.j0(RESPONSE_KEYS) == 0) {
            typename = (String)Adapters.a.b(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.l0();
         StopPlaceWithQuaysWithDeparturesFragment stopPlaceWithQuaysWithDeparturesFragment = StopPlaceWithQuaysWithDeparturesAdapter.INSTANCE.b(reader, customScalarAdapters);
         // A response with no __typename fails here, after the fragment has already been read.
         Intrinsics.checkNotNull(typename);
         return new DeparturesQuery.StopPlace2(typename, stopPlaceWithQuaysWithDeparturesFragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DeparturesQuery.StopPlace2 value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.I0("__typename");
      Adapters.a.a(writer, customScalarAdapters, value.getTypename());
      // No key is written before the fragment, so its fields land in the same object as
      // __typename, mirroring b.
      StopPlaceWithQuaysWithDeparturesAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getStopPlaceWithQuaysWithDeparturesFragment());
   }

   private StopPlaceRefAdapter() {
   }
}
