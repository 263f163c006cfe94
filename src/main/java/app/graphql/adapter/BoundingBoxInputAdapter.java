/*
 * Writes the four bounding-box values of a BikeRentalStationsByBboxQuery as JSON name/value pairs.
 * toJson neither begins nor ends an object, so the caller must already have one open when it calls
 * in.
 */
package app.graphql.adapter;

import app.graphql.query.BikeRentalStationsByBboxQuery;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;

/**
 * Write-only adapter for the bounding-box variables. fromJson always throws.
 */
public final class BoundingBoxInputAdapter implements Adapter {
   public static final BoundingBoxInputAdapter INSTANCE = new BoundingBoxInputAdapter();

   private BoundingBoxInputAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The untyped entry point casts to BikeRentalStationsByBboxQuery and delegates; a value of
      // any other class fails the cast.
      toJson(writer, customScalarAdapters, (BikeRentalStationsByBboxQuery) value);
   }

   @Override
   public BikeRentalStationsByBboxQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      // Both parameter checks run before the throw, so a null reader or null scalar adapters fail
      // inside Intrinsics rather than with the IllegalStateException.
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      throw new IllegalStateException("Input type used in output position");
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, BikeRentalStationsByBboxQuery value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // All four bounds go through the same DoubleAdapter adapter. They are written in the order minimum
      // latitude, minimum longitude, maximum latitude, maximum longitude.
      writer.name("minimumLatitude");
      // DoubleAdapter is the non-nullable adapter, so no bound has a null case: each getter's
      // value is written as a JSON number. Changing a bound to nullable needs
      // NullableDoubleAdapter here as well.
      Adapter coordinateAdapter = Adapters.DoubleAdapter;
      coordinateAdapter.toJson(writer, customScalarAdapters, value.getMinimumLatitude());
      writer.name("minimumLongitude");
      coordinateAdapter.toJson(writer, customScalarAdapters, value.getMinimumLongitude());
      writer.name("maximumLatitude");
      coordinateAdapter.toJson(writer, customScalarAdapters, value.getMaximumLatitude());
      writer.name("maximumLongitude");
      coordinateAdapter.toJson(writer, customScalarAdapters, value.getMaximumLongitude());
   }
}
