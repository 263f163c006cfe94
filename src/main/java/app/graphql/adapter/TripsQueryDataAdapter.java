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
 * Adapter for the top-level TripsQuery.Data, which holds a single trip.
 */
public final class TripsQueryDataAdapter implements Adapter {
   public static final TripsQueryDataAdapter INSTANCE = new TripsQueryDataAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.d("trip");

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.Data) value);
   }

   @Override
   public TripsQuery.Data b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      TripsQuery.Trip trip = null;

      // Only "trip" is matched. If it appears more than once, the last value read wins.
      while(reader.j0(RESPONSE_KEYS) == 0) {
         trip = (TripsQuery.Trip) Adapters.d(TripPatternsAdapter.INSTANCE, false, 1, (Object)null).b(reader, customScalarAdapters);
      }

      // trip is required. A response without it fails here instead of producing a Data with a null
      // trip.
      Intrinsics.checkNotNull(trip);
      return new TripsQuery.Data(trip);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.Data value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.I0("trip");
      Adapters.d(TripPatternsAdapter.INSTANCE, false, 1, (Object)null).a(writer, customScalarAdapters, value.getTrip());
   }

   private TripsQueryDataAdapter() {
   }
}
