/*
 * Converts between a JSON object with one node field and NearestStopPlacesQuery.Edge, handing the
 * node object to PlaceDistanceAdapter through a NullableAdapter around an ObjectAdapter. fromJson
 * and write build the same wrapper chain, so the two directions keep the same shape. EdgesAdapter
 * uses INSTANCE for each element of its edges list.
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

public final class EdgeNodeAdapter implements Adapter {
   public static final EdgeNodeAdapter INSTANCE = new EdgeNodeAdapter();
   /**
    * selectName matches field names against this one-entry list, so a result of 0 always means
    * node.
    */
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("node");
   private EdgeNodeAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (NearestStopPlacesQuery.Edge) value);
   }

   @Override
   public NearestStopPlacesQuery.Edge fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      NearestStopPlacesQuery.Node node = null;
      // The loop repeats while the next selected name is node. A repeated node overwrites the
      // earlier value, and if node never appears the local stays null and the Edge is built with a
      // null node.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         node = (NearestStopPlacesQuery.Node) new NullableAdapter(new ObjectAdapter(PlaceDistanceAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
      }
      return new NearestStopPlacesQuery.Edge(node);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NearestStopPlacesQuery.Edge
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // The name is written first, then the nullable wrapper emits either JSON null or the nested
      // object for getNode().
      writer.name("node");
      new NullableAdapter(new ObjectAdapter(PlaceDistanceAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getNode());
   }
}
