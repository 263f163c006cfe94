/*
 * Reads and writes one bike rental station object from a GraphQL response, mapping its nine fields
 * to BikeRentalStationsByBboxQuery.BikeRentalStationsByBbox. fromJson walks the keys with
 * selectName against RESPONSE_NAMES and builds the result once selectName returns a number outside
 * positions 0 to 8. toJson writes the same nine keys in list order. Neither method begins or ends
 * the JSON object itself; BikeRentalStationsDataAdapter wraps INSTANCE in an ObjectAdapter for
 * that. The class holds only static fields, so the single INSTANCE carries no state from one call
 * to the next.
 */
package app.graphql.adapter;

import java.util.List;

import app.graphql.query.BikeRentalStationsByBboxQuery;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;

public final class BikeRentalStationAdapter implements Adapter {
   /**
    * Sole instance, since the constructor is private; BikeRentalStationsDataAdapter reaches this
    * adapter only through this field.
    */
   public static final BikeRentalStationAdapter INSTANCE = new BikeRentalStationAdapter();

   /**
    * Case numbers in fromJson are positions in this list. For example, case 6 is "networks". Reordering
    * the list without changing the cases assigns values to the wrong fields.
    */
   private static final List RESPONSE_NAMES = CollectionsKt.listOf("id", "name", "bikesAvailable", "spacesAvailable", "realtimeOccupancyAvailable", "allowDropoff", "networks", "longitude", "latitude");

   private BikeRentalStationAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // Bridges the untyped Adapter interface to the typed overload below; a value of any other
      // class fails the cast with ClassCastException.
      toJson(writer, customScalarAdapters, (BikeRentalStationsByBboxQuery.BikeRentalStationsByBbox) value);
   }

   @Override
   public BikeRentalStationsByBboxQuery.BikeRentalStationsByBbox fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String id = null;

      String name = null;

      Integer bikesAvailable = null;

      Integer spacesAvailable = null;

      Boolean realtimeOccupancyAvailable = null;

      Boolean allowDropoff = null;

      List networks = null;

      Double longitude = null;

      Double latitude = null;

      // A field missing from the input leaves its local null. Only id, name and networks are
      // passed to Intrinsics.checkNotNull, so the counts, flags and coordinates can reach the constructor as null.
      // If a key repeats, the last value read wins.
      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               name = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               bikesAvailable = (Integer)Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               spacesAvailable = (Integer)Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               realtimeOccupancyAvailable = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 5:
               allowDropoff = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 6:
               // ListAdapter wraps NullableStringAdapter, so single entries may be JSON null, but
               // the list value itself has no NullableAdapter around it. A new ListAdapter is
               // built each time the key is met.
               Adapter networksAdapter = new ListAdapter(Adapters.NullableStringAdapter);
               networks = (List)networksAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 7:
               longitude = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 8:
               latitude = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            default:
               // These three checks run only after the loop has seen the end of the object, so a
               // missing id, name or networks throws here and every value already read is
               // discarded.
               Intrinsics.checkNotNull(id);
               Intrinsics.checkNotNull(name);
               Intrinsics.checkNotNull(networks);
               return new BikeRentalStationsByBboxQuery.BikeRentalStationsByBbox(id, name, bikesAvailable, spacesAvailable, realtimeOccupancyAvailable, allowDropoff, networks, longitude, latitude);
         }
      }
   }

   /**
    * Fields are written in the same order as RESPONSE_NAMES. The same NullableIntAdapter, NullableBooleanAdapter and
    * NullableDoubleAdapter adapters that read each pair of fields in fromJson also write them.
    */
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, BikeRentalStationsByBboxQuery.BikeRentalStationsByBbox value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("id");
      // Values go to the writer without further checks. For a value built by fromJson, id, name
      // and networks are non-null and the other six may be null, which the nullable adapters write
      // as JSON null.
      Adapter stringAdapter = Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, value.getId());
      writer.name("name");
      stringAdapter.toJson(writer, customScalarAdapters, value.getName());
      writer.name("bikesAvailable");
      NullableAdapter intAdapter = Adapters.NullableIntAdapter;
      intAdapter.toJson(writer, customScalarAdapters, value.getBikesAvailable());
      writer.name("spacesAvailable");
      intAdapter.toJson(writer, customScalarAdapters, value.getSpacesAvailable());
      writer.name("realtimeOccupancyAvailable");
      NullableAdapter booleanAdapter = Adapters.NullableBooleanAdapter;
      booleanAdapter.toJson(writer, customScalarAdapters, value.getRealtimeOccupancyAvailable());
      writer.name("allowDropoff");
      booleanAdapter.toJson(writer, customScalarAdapters, value.getAllowDropoff());
      writer.name("networks");
      // networks goes through a fresh ListAdapter over NullableStringAdapter, matching case 6 in
      // fromJson, so null entries round-trip as JSON null.
      new ListAdapter(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.getNetworks());
      writer.name("longitude");
      NullableAdapter doubleAdapter = Adapters.NullableDoubleAdapter;
      doubleAdapter.toJson(writer, customScalarAdapters, value.getLongitude());
      writer.name("latitude");
      doubleAdapter.toJson(writer, customScalarAdapters, value.getLatitude());
   }
}
