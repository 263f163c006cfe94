package app.graphql.adapter;

import app.graphql.query.FavoriteDeparturesQuery;
import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

import java.util.List;

/**
 * Adapter for FavoriteDeparturesQuery.Data, whose only field is the stopPlaces list.
 */
public final class StopPlacesQueryAdapter implements Adapter {
   public static final StopPlacesQueryAdapter INSTANCE = new StopPlacesQueryAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.d("stopPlaces");

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (FavoriteDeparturesQuery.Data) value);
   }

   @Override
   public FavoriteDeparturesQuery.Data b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      List stopPlaces = null;

      // Each match of "stopPlaces" replaces the list, so a repeated key keeps only the last one.
      while(reader.j0(RESPONSE_KEYS) == 0) {
         stopPlaces = (List)Adapters.a(Adapters.b(Adapters.c(StopPlaceWithQuaysAdapter.INSTANCE, true))).b(reader, customScalarAdapters);
      }

      // The list itself is required, so a missing stopPlaces key fails here. Its elements are
      // parsed by StopPlaceWithQuaysAdapter.
      Intrinsics.checkNotNull(stopPlaces);
      return new FavoriteDeparturesQuery.Data(stopPlaces);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavoriteDeparturesQuery.Data value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.I0("stopPlaces");
      Adapters.a(Adapters.b(Adapters.c(StopPlaceWithQuaysAdapter.INSTANCE, true))).d(writer, customScalarAdapters, value.getStopPlaces());
   }

   private StopPlacesQueryAdapter() {
   }
}
