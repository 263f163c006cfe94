/*
 * Converts the data of a LinesForStopQuery, one optional stopPlace object, to and from JSON.
 * fromJson keeps the last stopPlace read while selectName reports that key, and hands the object
 * to StopPlaceAdapter through ObjectAdapter and NullableAdapter. write emits it through the same
 * wrappers.
 */
package app.graphql.adapter;

import app.graphql.query.LinesForStopQuery;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class StopPlaceQueryAdapter implements Adapter {
   public static final StopPlaceQueryAdapter INSTANCE = new StopPlaceQueryAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.listOf("stopPlace");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (LinesForStopQuery.Data) value);
   }

   @Override
   public LinesForStopQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      LinesForStopQuery.StopPlace stopPlace = null;

      // No check follows the loop, so a missing stopPlace key and a JSON null both produce Data
      // with a null stopPlace.
      while(reader.selectName(RESPONSE_KEYS) == 0) {
         // ObjectAdapter is created with false, so the object is not buffered for rewinding before
         // StopPlaceAdapter reads it.
         stopPlace = (LinesForStopQuery.StopPlace)new NullableAdapter(new ObjectAdapter(StopPlaceAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
      }

      return new LinesForStopQuery.Data(stopPlace);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LinesForStopQuery.Data value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // stopPlace is always written, as JSON null when it is null. Only the name/value pair is
      // emitted, and the caller supplies the surrounding object.
      writer.name("stopPlace");
      new NullableAdapter(new ObjectAdapter(StopPlaceAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getStopPlace());
   }

   private StopPlaceQueryAdapter() {
   }
}
