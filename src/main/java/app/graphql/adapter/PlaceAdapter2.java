/*
 * Reading first scans for __typename and fails if it is missing. Only for a StopPlace typename
 * does it rewind the reader so StopPlaceWithQuaysAdapter can read the whole object again; for any
 * other typename the fragment stays null. PlaceDistanceAdapter uses INSTANCE for its place field.
 * Writing emits __typename and adds the fragment's fields only when a fragment is present.
 */
package app.graphql.adapter;

import app.graphql.adapter2.StopPlaceWithQuaysAdapter;
import app.graphql.query.NearestStopPlacesQuery;
import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.BooleanExpressions;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Maps NearestStopPlacesQuery.Place: __typename plus a StopPlaceWithQuaysFragment that is read
 * only for a matching type.
 */
public final class PlaceAdapter2 implements Adapter {
   public static final PlaceAdapter2 INSTANCE = new PlaceAdapter2();
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename");
   private PlaceAdapter2() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Place) value);
   }

   @Override
   public NearestStopPlacesQuery.Place fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      StopPlaceWithQuaysFragment fragment = null;
      String typename = null;
      // Only __typename is selected in this loop, and a repeated name overwrites the previous
      // value.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
      }
      if (typename == null) {
         // A missing __typename ends the read with IllegalStateException before any fragment is
         // read.
         throw new IllegalStateException("__typename was not found".toString());
      } else {
         // the fragment is only read when the typename matches StopPlace
         if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("StopPlace"), customScalarAdapters.getAdapterContext().variables(), typename, customScalarAdapters.getAdapterContext(), null)) {
            // rewind returns the reader to the start of this object, so the fragment adapter sees
            // __typename and every other field again.
            reader.rewind();
            fragment = StopPlaceWithQuaysAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
         }

         // Example: typename "StopPlace" gives a Place with a fragment, while a typename outside
         // the possibleTypes set gives a Place with a null fragment and no second pass over the
         // object.
         return new NearestStopPlacesQuery.Place(typename, fragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NearestStopPlacesQuery.Place
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      // A place read with a non-matching typename has a null fragment, so only __typename is
      // written for it.
      if (value.getStopPlaceWithQuaysFragment() != null) {
         StopPlaceWithQuaysAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getStopPlaceWithQuaysFragment());
      }

   }
}
