package app.graphql.adapter;

import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.TripsQuery;

/**
 * Adapter for TripsQuery.PointsOnLink, which holds the points string.
 */
public final class PointsOnLinkAdapter implements Adapter {
   public static final PointsOnLinkAdapter INSTANCE = new PointsOnLinkAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.d("points");

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.PointsOnLink) value);
   }

   @Override
   public TripsQuery.PointsOnLink b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String points = null;

      // points is read through Adapters.i, the same as on write, and is not checked. If the key is
      // absent, the result holds null points.
      while(reader.j0(RESPONSE_KEYS) == 0) {
         points = (String)Adapters.i.b(reader, customScalarAdapters);
      }

      return new TripsQuery.PointsOnLink(points);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.PointsOnLink value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.I0("points");
      // The points key is always written, whatever getPoints returns.
      Adapters.i.a(writer, customScalarAdapters, value.getPoints());
   }

   private PointsOnLinkAdapter() {
   }
}
