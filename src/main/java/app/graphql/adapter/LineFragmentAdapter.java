/*
 * Converts LinesForStopQuery.Line to and from JSON as a __typename string together with a
 * LineFragment that app.graphql.adapter2.LineFragmentAdapter parses from the same object. fromJson
 * reads __typename, rewinds to the start of the object and lets the fragment adapter read the
 * whole of it. write emits __typename and then the fragment's output into the same object.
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

import no.calvadex.reise.graphql.fragment.LineFragment;
import java.io.IOException;

/**
 * Adapter for LinesForStopQuery.Line. It shares its simple name with
 * app.graphql.adapter2.LineFragmentAdapter, which parses the LineFragment part, so that class is
 * referred to by its full name.
 */
public final class LineFragmentAdapter implements Adapter {
   public static final LineFragmentAdapter INSTANCE = new LineFragmentAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.listOf("__typename");

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // A value of any other class fails this cast with ClassCastException before any output.
      write(writer, customScalarAdapters, (LinesForStopQuery.Line) value);
   }

   @Override
   public LinesForStopQuery.Line fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // Only a selectName result of 0 keeps the loop going, and the first other result moves on to
      // the fragment. A repeated __typename overwrites the previous one.
      while(true) {
         if (reader.selectName(RESPONSE_KEYS) == 0) {
            typename = (String)Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.rewind();
         LineFragment fragment = app.graphql.adapter2.LineFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
         // typename is checked after the fragment parse, so an object with no __typename throws
         // here instead of returning a Line.
         Intrinsics.checkNotNull(typename);
         return new LinesForStopQuery.Line(typename, fragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LinesForStopQuery.Line value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      // No name is written before the fragment call, so its output follows __typename inside the
      // same object that fromJson reads from.
      app.graphql.adapter2.LineFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getLineFragment());
   }

   private LineFragmentAdapter() {
   }
}
