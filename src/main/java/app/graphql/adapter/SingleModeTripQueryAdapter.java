/*
 * Writes the variables of a SingleModeTripQuery as JSON name/value pairs: four fields written on
 * every call, then up to four optional ones. from and to go through PlaceInputAdapter wrapped in
 * ObjectAdapter, and modes goes through TripModesInputAdapter. The rest go through scalar
 * adapters. The method writes into an object the caller has already opened and does not close it.
 */
package app.graphql.adapter;

import no.calvadex.reise.graphql.SingleModeTripQuery;

import app.graphql.adapter3.PlaceInputAdapter;
import app.graphql.adapter3.TripModesInputAdapter;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.PresentAdapter;

/**
 * Serializes the query variables only. fromJson always throws, so this adapter cannot read a response.
 */
public final class SingleModeTripQueryAdapter implements Adapter {
   public static final SingleModeTripQueryAdapter INSTANCE = new SingleModeTripQueryAdapter();

   private SingleModeTripQueryAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // Casts and delegates; a value of any other class fails the cast with ClassCastException.
      toJson(writer, customScalarAdapters, (SingleModeTripQuery) value);
   }

   @Override
   public SingleModeTripQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Both parameter checks run before the throw, so null arguments fail in Intrinsics instead
      // of with the IllegalStateException.
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      throw new IllegalStateException("Input type used in output position");
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SingleModeTripQuery value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // from, to, dateTime and arriveBy have no Optional wrapper and are written on every call, in
      // this order, before any optional key.
      writer.name("from");
      new ObjectAdapter(PlaceInputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getFrom());
      writer.name("to");
      new ObjectAdapter(PlaceInputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getTo());
      writer.name("dateTime");
      // dateTime goes through AnyAdapter, so its value is written according to its runtime type
      // rather than through a dedicated scalar adapter.
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getDateTime());
      writer.name("arriveBy");
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getArriveBy());
      // An optional value is written only when it is a Optional.Present. For any other value, the key is
      // left out entirely rather than written as null.
      Optional optional = value.getModes();
      if (optional instanceof Optional.Present) {
         writer.name("modes");
         // PresentAdapter writes the value held inside the Present. Because that value passes
         // through NullableAdapter, a Present holding null still writes the modes key, with a JSON
         // null value.
         new PresentAdapter(new NullableAdapter(new ObjectAdapter(TripModesInputAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Optional.Present)value.getModes());
      }

      optional = value.getNumTripPatterns();
      if (optional instanceof Optional.Present) {
         writer.name("numTripPatterns");
         // numTripPatterns uses NullableIntAdapter, while walkSpeed and walkReluctance both use NullableDoubleAdapter.
         new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getNumTripPatterns());
      }

      // For example, with walkSpeed present as 1.3 and the other three optional values not
      // present, the output after arriveBy is the single pair "walkSpeed":1.3.
      optional = value.getWalkSpeed();
      if (optional instanceof Optional.Present) {
         writer.name("walkSpeed");
         new PresentAdapter(Adapters.NullableDoubleAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getWalkSpeed());
      }

      optional = value.getWalkReluctance();
      if (optional instanceof Optional.Present) {
         writer.name("walkReluctance");
         new PresentAdapter(Adapters.NullableDoubleAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getWalkReluctance());
      }

   }
}
