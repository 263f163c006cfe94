/*
 * Serialises the variables of TripsQuery into JSON; reading is refused with IllegalStateException
 * after the argument checks. write always emits from, to, dateTime and arriveBy, then adds each of
 * the seven optional variables only when its getter returns Optional.Present. Place inputs go
 * through PlaceInputAdapter, modes through TripModesInputAdapter, and the two filters through
 * StopPlaceFilterAdapter and RouteFilterAdapter.
 */
package app.graphql.adapter;

import app.graphql.adapter3.PlaceInputAdapter;
import app.graphql.adapter3.RouteFilterAdapter;
import app.graphql.adapter3.StopPlaceFilterAdapter;
import app.graphql.adapter3.TripModesInputAdapter;
import no.calvadex.reise.graphql.TripsQuery;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.PresentAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class TripsQueryAdapter implements Adapter {
   public static final TripsQueryAdapter INSTANCE = new TripsQueryAdapter();
   private TripsQueryAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (TripsQuery) value);
   }

   @Override
   public TripsQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Every call that passes the two parameter checks ends here, so this adapter never parses a
      // response.
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("from");
      // from and to have the same form: each is a nested object written by PlaceInputAdapter with
      // no NullableAdapter around it, unlike the optional variables below.
      new ObjectAdapter(PlaceInputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getFrom());
      writer.name("to");
      new ObjectAdapter(PlaceInputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getTo());
      writer.name("dateTime");
      // dateTime goes through AnyAdapter, which writes whatever value getDateTime() holds.
      // arriveBy uses the non-nullable BooleanAdapter.
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getDateTime());
      writer.name("arriveBy");
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getArriveBy());
      // Each optional variable is written only when its value is a Optional.Present. Any other value
      // leaves both the name and the value out of the output.
      if (value.getModes() instanceof Optional.Present) {
         writer.name("modes");
         // PresentAdapter writes the value held by the Present. The NullableAdapter inside it lets
         // a Present holding null be written as JSON null, so a present null still emits the modes
         // name.
         new PresentAdapter(new NullableAdapter(new ObjectAdapter(TripModesInputAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Optional.Present)value.getModes());
      }
      if (value.getMinimumTransferTime() instanceof Optional.Present) {
         writer.name("minimumTransferTime");
         // minimumTransferTime and numTripPatterns share NullableIntAdapter, and walkSpeed and
         // walkReluctance share NullableDoubleAdapter.
         new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getMinimumTransferTime());
      }
      if (value.getBanned() instanceof Optional.Present) {
         writer.name("banned");
         // banned and whiteListed follow the same Present, nullable and object pattern as modes,
         // with StopPlaceFilterAdapter and RouteFilterAdapter writing the inner objects.
         new PresentAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceFilterAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Optional.Present)value.getBanned());
      }
      if (value.getWhiteListed() instanceof Optional.Present) {
         writer.name("whiteListed");
         new PresentAdapter(new NullableAdapter(new ObjectAdapter(RouteFilterAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Optional.Present)value.getWhiteListed());
      }
      // Example: if numTripPatterns is the only optional variable that is a Present, holding 5,
      // the output after arriveBy has a single numTripPatterns entry of 5 and none of the other
      // six optional names.
      if (value.getNumTripPatterns() instanceof Optional.Present) {
         writer.name("numTripPatterns");
         new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getNumTripPatterns());
      }
      if (value.getWalkSpeed() instanceof Optional.Present) {
         writer.name("walkSpeed");
         new PresentAdapter(Adapters.NullableDoubleAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getWalkSpeed());
      }
      if (value.getWalkReluctance() instanceof Optional.Present) {
         writer.name("walkReluctance");
         new PresentAdapter(Adapters.NullableDoubleAdapter).toJson(writer, customScalarAdapters, (Optional.Present)value.getWalkReluctance());
      }
   }
}
