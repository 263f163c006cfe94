/*
 * Writes the minLat, minLon, maxLat and maxLon values of a StopPlacesInAreaQuery as JSON
 * name/value pairs for a GraphQL input object, and refuses to read one back. The generic toJson
 * casts its argument and hands it to write. The single shared INSTANCE holds no state.
 */
package app.graphql.adapter;

import app.graphql.query.StopPlacesInAreaQuery;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;

public final class BoundingBoxInputAdapter2 implements Adapter {
   public static final BoundingBoxInputAdapter2 INSTANCE = new BoundingBoxInputAdapter2();

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // A value of any other class fails this cast with ClassCastException before anything is
      // written.
      write(writer, customScalarAdapters, (StopPlacesInAreaQuery) value);
   }

   @Override
   public StopPlacesInAreaQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // This type is only ever written: every call to fromJson throws once the null checks have
      // passed.
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlacesInAreaQuery value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("minLat");
      // One DoubleAdapter reference serves all four coordinates, each written as a JSON number.
      // Only names and values are emitted, so the caller must already have opened the enclosing
      // object.
      Adapter doubleAdapter = Adapters.DoubleAdapter;
      doubleAdapter.toJson(writer, customScalarAdapters, value.getMinLat());
      writer.name("minLon");
      doubleAdapter.toJson(writer, customScalarAdapters, value.getMinLon());
      writer.name("maxLat");
      doubleAdapter.toJson(writer, customScalarAdapters, value.getMaxLat());
      writer.name("maxLon");
      doubleAdapter.toJson(writer, customScalarAdapters, value.getMaxLon());
   }

   private BoundingBoxInputAdapter2() {
   }
}
