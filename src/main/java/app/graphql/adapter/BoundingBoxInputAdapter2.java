package app.graphql.adapter;

import app.graphql.query.StopPlacesInAreaQuery;
import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

/**
 * Write-only adapter that serializes the four bounding-box coordinates of a StopPlacesInAreaQuery.
 */
public final class BoundingBoxInputAdapter2 implements Adapter {
   public static final BoundingBoxInputAdapter2 INSTANCE = new BoundingBoxInputAdapter2();

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (StopPlacesInAreaQuery) value);
   }

   @Override
   public StopPlacesInAreaQuery b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Reading is never supported. This always throws.
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlacesInAreaQuery value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Keys are always written in the fixed order minLat, minLon, maxLat, maxLon, each through
      // the same doubleAdapter. All four are always present.
      writer.I0("minLat");
      Adapter doubleAdapter = Adapters.c;
      doubleAdapter.a(writer, customScalarAdapters, value.getMinLat());
      writer.I0("minLon");
      doubleAdapter.a(writer, customScalarAdapters, value.getMinLon());
      writer.I0("maxLat");
      doubleAdapter.a(writer, customScalarAdapters, value.getMaxLat());
      writer.I0("maxLon");
      doubleAdapter.a(writer, customScalarAdapters, value.getMaxLon());
   }

   private BoundingBoxInputAdapter2() {
   }
}
