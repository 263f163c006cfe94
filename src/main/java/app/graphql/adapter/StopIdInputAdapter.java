/*
 * Serialises the query's single variable into the current object as one stopID entry, and rejects
 * any attempt to read variables back from JSON.
 */
package app.graphql.adapter;

import app.graphql.query.LinesForStopQuery;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Write-only adapter for the variables of LinesForStopQuery. It emits a single stopID field taken
 * from getStopID().
 */
public final class StopIdInputAdapter implements Adapter {
   public static final StopIdInputAdapter INSTANCE = new StopIdInputAdapter();
   private StopIdInputAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The cast requires a LinesForStopQuery. Any other value makes toJson throw
      // ClassCastException before write runs.
      write(writer, customScalarAdapters, (LinesForStopQuery) value);
   }

   @Override
   public LinesForStopQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Reading is never supported, and every call throws once both arguments pass the Intrinsics.checkNotNullParameter
      // calls.
      throw new IllegalStateException("Input type used in output position");
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LinesForStopQuery
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // StringAdapter is the non-nullable string adapter, so getStopID() is written as a plain
      // JSON string with no null wrapper around it.
      writer.name("stopID");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getStopID());
   }
}
