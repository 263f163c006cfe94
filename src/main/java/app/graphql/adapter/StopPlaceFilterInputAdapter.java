/*
 * Serializes the filter input of a DeparturesQuery into GraphQL input JSON, made of the required
 * id and up to four optional fields, and rejects any attempt to read it back. Each optional field
 * is an Optional, and write adds its key only when the value is Optional.Present. Absent fields
 * are left out of the JSON entirely, while a Present null is written as JSON null.
 */
package app.graphql.adapter;

import app.graphql.adapter3.RouteFilterAdapter;
import app.graphql.query.DeparturesQuery;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Optional;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.PresentAdapter;

public final class StopPlaceFilterInputAdapter implements Adapter {
   public static final StopPlaceFilterInputAdapter INSTANCE = new StopPlaceFilterInputAdapter();

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (DeparturesQuery) value);
   }

   @Override
   public DeparturesQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // There is no read path: after its null checks this method always throws
      // IllegalStateException.
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DeparturesQuery value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("id");
      // id is written every time through StringAdapter, unlike the optional fields that follow.
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
      // For example, Optional.Absent for whiteListed writes nothing, while Optional.Present
      // holding null writes whiteListed as JSON null through the NullableAdapter inside
      // PresentAdapter.
      if (value.getWhiteListed() instanceof Optional.Present) {
         writer.name("whiteListed");
         new PresentAdapter(new NullableAdapter(new ObjectAdapter(RouteFilterAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Optional.Present)value.getWhiteListed());
      }

      if (value.getNumberOfDepartures() instanceof Optional.Present) {
         writer.name("numberOfDepartures");
         // PresentAdapter unwraps the Present value and passes it to NullableIntAdapter, so the
         // written number may be null or an integer.
         new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getNumberOfDepartures());
      }

      if (value.getNumberOfDeparturesPerLineAndDestinationDisplay() instanceof Optional.Present) {
         writer.name("numberOfDeparturesPerLineAndDestinationDisplay");
         // Key names are written as literals and do not depend on the getter names, so renaming a
         // getter leaves the JSON unchanged and the reverse also holds.
         new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getNumberOfDeparturesPerLineAndDestinationDisplay());
      }

      if (value.getNumberOfSubsequentEstimatedCalls() instanceof Optional.Present) {
         writer.name("numberOfSubsequentEstimatedCalls");
         new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getNumberOfSubsequentEstimatedCalls());
      }

   }

   private StopPlaceFilterInputAdapter() {
   }
}
