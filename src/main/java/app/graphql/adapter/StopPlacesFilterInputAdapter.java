/*
 * Serializes the filter input of a FavoriteDeparturesQuery into GraphQL input JSON and rejects
 * reading. stops and whiteListed are always written, while the three count fields appear only when
 * their Optional is Present. An Absent count is left out of the JSON, and a Present null becomes
 * JSON null.
 */
package app.graphql.adapter;

import app.graphql.adapter3.RouteFilterAdapter;
import app.graphql.query.FavoriteDeparturesQuery;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Optional;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.PresentAdapter;

public final class StopPlacesFilterInputAdapter implements Adapter {
   public static final StopPlacesFilterInputAdapter INSTANCE = new StopPlacesFilterInputAdapter();

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (FavoriteDeparturesQuery) value);
   }

   @Override
   public FavoriteDeparturesQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Reading is not supported: every call throws IllegalStateException after the parameter
      // checks.
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavoriteDeparturesQuery value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("stops");
      // The stops list itself is written directly, but each element goes through
      // NullableStringAdapter, so individual entries may be null.
      new ListAdapter(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.getStops());
      writer.name("whiteListed");
      // whiteListed comes from getWhiteList and is written through ObjectAdapter with no
      // NullableAdapter. By contrast, the single-stop filter adapter wraps it in NullableAdapter
      // and PresentAdapter.
      new ObjectAdapter(RouteFilterAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getWhiteList());
      if (value.getNumberOfDepartures() instanceof Optional.Present) {
         writer.name("numberOfDepartures");
         new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getNumberOfDepartures());
      }

      if (value.getDeparturesPerLineAndDestination() instanceof Optional.Present) {
         // The JSON key differs from the getter here: getDeparturesPerLineAndDestination is
         // written as numberOfDeparturesPerLineAndDestinationDisplay, and getSubsequentCallCount
         // below is written as numberOfSubsequentEstimatedCalls.
         writer.name("numberOfDeparturesPerLineAndDestinationDisplay");
         new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getDeparturesPerLineAndDestination());
      }

      if (value.getSubsequentCallCount() instanceof Optional.Present) {
         writer.name("numberOfSubsequentEstimatedCalls");
         new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getSubsequentCallCount());
      }

   }

   private StopPlacesFilterInputAdapter() {
   }
}
