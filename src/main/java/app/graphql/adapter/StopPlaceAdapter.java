/*
 * fromJson selects id and quays by their index in RESPONSE_NAMES, reading quays as a nullable list
 * of nullable Quay objects, then checks that id was present before building the StopPlace. write
 * emits the same two names in the same order with the same wrapper chain, so a value read here is
 * written back with the same shape, nulls included.
 */
package app.graphql.adapter;

import app.graphql.query.LinesForStopQuery;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Reads and writes LinesForStopQuery.StopPlace. Each quay goes through LineAdapter.
 */
public final class StopPlaceAdapter implements Adapter {
   public static final StopPlaceAdapter INSTANCE = new StopPlaceAdapter();
   /**
    * Index 0 is id and index 1 is quays. Keep this order in step with the case labels in fromJson.
    */
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "quays"});
   private StopPlaceAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (LinesForStopQuery.StopPlace) value);
   }

   @Override
   public LinesForStopQuery.StopPlace fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String id = null;
      List quays = null;
      while(true) {
         // Each pass of the loop reads one selected field. The default case ends the loop and is
         // the only exit.
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               // id uses the non-nullable StringAdapter, unlike quays, which is wrapped in
               // NullableAdapter. A repeated id overwrites the earlier one.
               id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               // write builds the same chain of NullableAdapter/ListAdapter/ObjectAdapter wrappers around LineAdapter,
               // so change both together.
               quays = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(LineAdapter.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
               break;
            default:
               // Only id is passed to Intrinsics.checkNotNull. quays reaches the constructor as null when the
               // field never appears.
               Intrinsics.checkNotNull(id);
               // Example: {"id":"s","quays":[null]} yields a StopPlace whose quays list holds one
               // null, while {"quays":[]} fails at checkNotNull(id).
               return new LinesForStopQuery.StopPlace(id, quays);
         }
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LinesForStopQuery.StopPlace
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
      // quays is written as JSON null when getQuays() is null, and each null element is written as
      // null inside the array.
      writer.name("quays");
      new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(LineAdapter.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getQuays());
   }
}
