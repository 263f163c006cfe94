/*
 * Reads and writes the data object of the bike rental stations query, whose only key is
 * bikeRentalStationsByBbox. Its value is a list in which each entry may be null. Each non-null
 * entry is an object handed to BikeRentalStationAdapter.INSTANCE through ObjectAdapter. fromJson
 * returns BikeRentalStationsByBboxQuery.Data holding that list, and toJson writes the key and the
 * list back with the same chain.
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
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class BikeRentalStationsDataAdapter implements Adapter {
   public static final BikeRentalStationsDataAdapter INSTANCE = new BikeRentalStationsDataAdapter();

   private static final List RESPONSE_NAMES = CollectionsKt.listOf("bikeRentalStationsByBbox");

   private BikeRentalStationsDataAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // Casts and delegates to the typed toJson; a value of any other class fails the cast.
      toJson(writer, customScalarAdapters, (BikeRentalStationsByBboxQuery.Data) value);
   }

   @Override
   public BikeRentalStationsByBboxQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      List bikeRentalStations = null;

      // Only bikeRentalStationsByBbox is read. If the key repeats, the last list wins. If it is
      // absent, the null list still reaches Intrinsics.checkNotNull.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // For the array [station, null], the list holds a BikeRentalStationsByBbox followed by
         // null. The outer ListAdapter has no NullableAdapter of its own, so only the entries, not
         // the list, may be JSON null. The chain is rebuilt on each pass of the loop.
         Adapter listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter(BikeRentalStationAdapter.INSTANCE, false)));
         bikeRentalStations = (List)listAdapter.fromJson(reader, customScalarAdapters);
      }

      // An empty array [] passes this check and yields Data with an empty list.
      Intrinsics.checkNotNull(bikeRentalStations);
      return new BikeRentalStationsByBboxQuery.Data(bikeRentalStations);
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, BikeRentalStationsByBboxQuery.Data value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("bikeRentalStationsByBbox");
      // The NullableAdapter wrapper appears both here and in fromJson. The chain must stay identical on both sides
      // for written data to read back.
      new ListAdapter(new NullableAdapter(new ObjectAdapter(BikeRentalStationAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, value.getBikeRentalStationsByBbox());
   }
}
