/*
 * Fields are read by a switch on the index that selectName returns for RESPONSE_NAMES, so the
 * order of that list fixes the case numbers: id is 0, publicCode is 1 and lines is 2.
 * StopPlaceAdapter reaches this adapter for each element of its quays list, and write emits the
 * three names in the same order.
 */
package app.graphql.adapter;

import app.graphql.query.LinesForStopQuery;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Reads and writes LinesForStopQuery.Quay under the names id, publicCode and lines. Each line
 * goes through LineFragmentAdapter.
 */
public final class LineAdapter implements Adapter {
   public static final LineAdapter INSTANCE = new LineAdapter();
   /**
    * This order must match the case labels in fromJson. Swapping two names would store a value in
    * the wrong local.
    */
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "publicCode",
      "lines"});
   private LineAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (LinesForStopQuery.Quay) value);
   }

   @Override
   public LinesForStopQuery.Quay fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String id = null;
      String publicCode = null;
      List lines = null;
      // The loop runs until selectName returns an index with no case. The default branch then
      // validates the fields and is the only exit.
      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               // publicCode uses NullableStringAdapter rather than StringAdapter and is the only field not passed to
               // Intrinsics.checkNotNull. It can reach the constructor as null.
               publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // lines is a non-nullable list of non-nullable objects: ListAdapter has no
               // NullableAdapter around it or its elements, unlike the quays chain in
               // StopPlaceAdapter. The true flag given to ObjectAdapter is the same one write
               // passes.
               lines = new ListAdapter(new ObjectAdapter(LineFragmentAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
               break;
            default:
               // Example: {"id":"x","lines":[]} passes both checks and yields a Quay with a null
               // publicCode and an empty lines list, while an object without lines fails at the
               // second check.
               Intrinsics.checkNotNull(id);
               Intrinsics.checkNotNull(lines);
               return new LinesForStopQuery.Quay(id, publicCode, lines);
         }
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LinesForStopQuery.Quay
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // write keeps the RESPONSE_NAMES order, and NullableStringAdapter writes JSON null when
      // getPublicCode() is null.
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
      writer.name("publicCode");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPublicCode());
      writer.name("lines");
      new ListAdapter(new ObjectAdapter(LineFragmentAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getLines());
   }
}
