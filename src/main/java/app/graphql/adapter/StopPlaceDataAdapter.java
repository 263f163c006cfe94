/*
 * Reads and writes the data object of DeparturesQuery, whose only key is stopPlace. The value is
 * nullable, and a non-null value is an object handed to StopPlaceRefAdapter.INSTANCE inside an
 * ObjectAdapter built with true. fromJson returns DeparturesQuery.Data, and toJson writes the key
 * and the value back through the same adapter chain.
 */
package app.graphql.adapter;

import java.util.List;

import app.graphql.query.DeparturesQuery;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class StopPlaceDataAdapter implements Adapter {
   public static final StopPlaceDataAdapter INSTANCE = new StopPlaceDataAdapter();

   private static final List RESPONSE_NAMES = CollectionsKt.listOf("stopPlace");

   private StopPlaceDataAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // Casts to DeparturesQuery.Data and delegates; a value of any other class fails the cast.
      toJson(writer, customScalarAdapters, (DeparturesQuery.Data) value);
   }

   @Override
   public DeparturesQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      DeparturesQuery.StopPlace stopPlace = null;

      // Only stopPlace is read, and the last value wins if the key repeats. stopPlace is not
      // passed to Intrinsics.checkNotNull, so Data can hold null.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // The adapter chain is rebuilt on each pass of the loop. A JSON null and an absent key
         // both end as a null stopPlace, so Data cannot tell the two apart.
         Adapter stopPlaceAdapter = new NullableAdapter(new ObjectAdapter(StopPlaceRefAdapter.INSTANCE, true));
         Object result = stopPlaceAdapter.fromJson(reader, customScalarAdapters);
         stopPlace = (DeparturesQuery.StopPlace)result;
      }

      // For an empty object {}, the loop body never runs and Data is built with null.
      return new DeparturesQuery.Data(stopPlace);
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DeparturesQuery.Data value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // The key is always written, so a null stopPlace appears as "stopPlace": null rather than
      // being left out.
      writer.name("stopPlace");
      // Same NullableAdapter and ObjectAdapter chain as the read in fromJson, so a null stopPlace goes through the same
      // wrapper.
      Adapter stopPlaceAdapter = new NullableAdapter(new ObjectAdapter(StopPlaceRefAdapter.INSTANCE, true));
      stopPlaceAdapter.toJson(writer, customScalarAdapters, value.getStopPlace());
   }
}
