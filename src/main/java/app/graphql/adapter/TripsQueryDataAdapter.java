/*
 * Converts the data of a TripsQuery, one required trip object, to and from JSON. fromJson reads
 * the trip key through an unbuffered ObjectAdapter around TripPatternsAdapter, and write emits it
 * through the same pairing.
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
import com.apollographql.apollo3.api.ObjectAdapter;

public final class TripsQueryDataAdapter implements Adapter {
   public static final TripsQueryDataAdapter INSTANCE = new TripsQueryDataAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.listOf("trip");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (TripsQuery.Data) value);
   }

   @Override
   public TripsQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      TripsQuery.Trip trip = null;

      // Only the trip key is selected. A repeated trip key replaces the earlier object, and the
      // loop ends on any other selectName result.
      while(reader.selectName(RESPONSE_KEYS) == 0) {
         trip = (TripsQuery.Trip) new ObjectAdapter(TripPatternsAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
      }

      // Unlike the nullable stopPlace in the lines query, trip is required: a missing trip key
      // throws here instead of yielding Data.
      Intrinsics.checkNotNull(trip);
      return new TripsQuery.Data(trip);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.Data value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("trip");
      // trip is not wrapped in NullableAdapter, so write passes the value straight to
      // ObjectAdapter, which encloses TripPatternsAdapter's pairs in an object.
      new ObjectAdapter(TripPatternsAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getTrip());
   }

   private TripsQueryDataAdapter() {
   }
}
