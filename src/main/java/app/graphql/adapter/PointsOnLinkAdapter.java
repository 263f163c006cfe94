/*
 * Converts TripsQuery.PointsOnLink, a holder for a single optional points string, to and from
 * JSON. fromJson and write both go through NullableStringAdapter, so a JSON null and a null field
 * both come out as null. No rewind is used, which lets LegAdapter wrap this adapter in an
 * unbuffered ObjectAdapter.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.TripsQuery;
import java.io.IOException;

public final class PointsOnLinkAdapter implements Adapter {
   public static final PointsOnLinkAdapter INSTANCE = new PointsOnLinkAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.listOf("points");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // A value of any other class fails the cast with ClassCastException before anything is
      // written.
      write(writer, customScalarAdapters, (TripsQuery.PointsOnLink) value);
   }

   @Override
   public TripsQuery.PointsOnLink fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String points = null;

      // points is read through NullableStringAdapter, the same as on write, and is not checked. If the key is
      // absent, the result holds null points.
      while(reader.selectName(RESPONSE_KEYS) == 0) {
         // A repeated points key replaces the earlier string, and the loop stops on the first
         // selectName result other than 0.
         points = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
      }

      return new TripsQuery.PointsOnLink(points);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.PointsOnLink value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("points");
      // The points key is always written, as JSON null when getPoints returns null.
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPoints());
   }

   private PointsOnLinkAdapter() {
   }
}
