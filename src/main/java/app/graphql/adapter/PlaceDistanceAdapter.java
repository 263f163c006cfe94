/*
 * Builds NearestStopPlacesQuery.Node from an object with place and distance fields and writes it
 * back the same way. Neither field is required: the default branch builds the Node without any
 * checkNotNull, so missing or JSON null fields leave place or distance null. EdgeNodeAdapter calls
 * this adapter for each node, and PlaceAdapter2 handles the place object.
 */
package app.graphql.adapter;

import app.graphql.query.NearestStopPlacesQuery;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PlaceDistanceAdapter implements Adapter {
   public static final PlaceDistanceAdapter INSTANCE = new PlaceDistanceAdapter();
   /**
    * Index order matters: 0 is place and 1 is distance, matching the cases in fromJson.
    */
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"place", "distance"});
   private PlaceDistanceAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Node) value);
   }

   @Override
   public NearestStopPlacesQuery.Node fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      NearestStopPlacesQuery.Place place = null;
      Double distance = null;
      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               // ObjectAdapter gets true here, and write passes the same flag. PlaceAdapter2 calls
               // rewind on the reader it receives.
               place = (NearestStopPlacesQuery.Place) new NullableAdapter(new ObjectAdapter(PlaceAdapter2.INSTANCE, true)).fromJson(reader, customScalarAdapters);
               break;
            case 1:
               // distance is a boxed Double so that JSON null or a missing field can be kept as
               // null. A number such as 120.5 is stored as is.
               distance = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            default:
               // This branch is reached once selectName returns an index with no case, and the
               // Node takes whatever was read, nulls included.
               return new NearestStopPlacesQuery.Node(place, distance);
         }
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NearestStopPlacesQuery.Node
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Both names are always written, with JSON null standing for a null place or distance.
      writer.name("place");
      new NullableAdapter(new ObjectAdapter(PlaceAdapter2.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getPlace());
      writer.name("distance");
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.getDistance());
   }
}
