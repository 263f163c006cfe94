package app.graphql.adapter;

import app.graphql.adapter3.RouteFilterAdapter;
import app.graphql.query.DeparturesQuery;
import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;
import y0.Optional;

/**
 * Write-only adapter that produces the filter object for a DeparturesQuery.
 */
public final class StopPlaceFilterInputAdapter implements Adapter {
   public static final StopPlaceFilterInputAdapter INSTANCE = new StopPlaceFilterInputAdapter();

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (DeparturesQuery) value);
   }

   @Override
   public DeparturesQuery b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Always throws, because this type is only sent and never parsed.
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DeparturesQuery value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // id is the only key that is always written.
      writer.I0("id");
      Adapters.a.a(writer, customScalarAdapters, value.getId());
      // Each optional field is written only when it is Present. Otherwise its key is left out
      // entirely rather than sent as null.
      if (value.getWhiteListed() instanceof Optional.Present) {
         writer.I0("whiteListed");
         Adapters.e(Adapters.b(Adapters.d(RouteFilterAdapter.INSTANCE, false, 1, (Object)null))).d(writer, customScalarAdapters, (Optional.Present)value.getWhiteListed());
      }

      if (value.getNumberOfDepartures() instanceof Optional.Present) {
         // The key strings are the wire names. Renaming a getter does not change them.
         writer.I0("numberOfDepartures");
         Adapters.e(Adapters.k).d(writer, customScalarAdapters, (Optional.Present)value.getNumberOfDepartures());
      }

      if (value.getNumberOfDeparturesPerLineAndDestinationDisplay() instanceof Optional.Present) {
         writer.I0("numberOfDeparturesPerLineAndDestinationDisplay");
         Adapters.e(Adapters.k).d(writer, customScalarAdapters, (Optional.Present)value.getNumberOfDeparturesPerLineAndDestinationDisplay());
      }

      if (value.getNumberOfSubsequentEstimatedCalls() instanceof Optional.Present) {
         writer.I0("numberOfSubsequentEstimatedCalls");
         Adapters.e(Adapters.k).d(writer, customScalarAdapters, (Optional.Present)value.getNumberOfSubsequentEstimatedCalls());
      }

   }

   private StopPlaceFilterInputAdapter() {
   }
}
