package app.graphql.adapter;

import app.graphql.adapter3.RouteFilterAdapter;
import app.graphql.query.FavoriteDeparturesQuery;
import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;
import y0.Optional;

/**
 * Write-only adapter for the FavoriteDeparturesQuery filter.
 */
public final class StopPlacesFilterInputAdapter implements Adapter {
   public static final StopPlacesFilterInputAdapter INSTANCE = new StopPlacesFilterInputAdapter();

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (FavoriteDeparturesQuery) value);
   }

   @Override
   public FavoriteDeparturesQuery b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Always throws, because parsing this type is never supported.
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavoriteDeparturesQuery value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // stops and whiteListed are always written. The remaining keys are written only when
      // Present.
      writer.I0("stops");
      Adapters.a(Adapters.i).d(writer, customScalarAdapters, value.getStops());
      // The key is "whiteListed" even though the value comes from getWhiteList.
      writer.I0("whiteListed");
      Adapters.d(RouteFilterAdapter.INSTANCE, false, 1, (Object)null).a(writer, customScalarAdapters, value.getWhiteList());
      if (value.getNumberOfDepartures() instanceof Optional.Present) {
         writer.I0("numberOfDepartures");
         Adapters.e(Adapters.k).d(writer, customScalarAdapters, (Optional.Present)value.getNumberOfDepartures());
      }

      // The getter names differ from the wire keys here. getDeparturesPerLineAndDestination is
      // sent as numberOfDeparturesPerLineAndDestinationDisplay, and getSubsequentCallCount as
      // numberOfSubsequentEstimatedCalls.
      if (value.getDeparturesPerLineAndDestination() instanceof Optional.Present) {
         writer.I0("numberOfDeparturesPerLineAndDestinationDisplay");
         Adapters.e(Adapters.k).d(writer, customScalarAdapters, (Optional.Present)value.getDeparturesPerLineAndDestination());
      }

      if (value.getSubsequentCallCount() instanceof Optional.Present) {
         writer.I0("numberOfSubsequentEstimatedCalls");
         Adapters.e(Adapters.k).d(writer, customScalarAdapters, (Optional.Present)value.getSubsequentCallCount());
      }

   }

   private StopPlacesFilterInputAdapter() {
   }
}
