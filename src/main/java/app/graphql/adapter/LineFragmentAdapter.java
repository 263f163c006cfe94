package app.graphql.adapter;

import app.graphql.query.LinesForStopQuery;
import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.fragment.LineFragment;

/**
 * Adapter for LinesForStopQuery.Line2. It shares its simple name with
 * app.graphql.adapter2.LineFragmentAdapter, which parses the LineFragment part, so that class is
 * referred to by its full name.
 */
public final class LineFragmentAdapter implements Adapter {
   public static final LineFragmentAdapter INSTANCE = new LineFragmentAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.d("__typename");

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (LinesForStopQuery.Line2) value);
   }

   @Override
   public LinesForStopQuery.Line2 b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // Only index 0, "__typename", keeps looping. The first other result moves on to the
      // fragment.
      while(true) {
         if (reader.j0(RESPONSE_KEYS) == 0) {
            typename = (String)Adapters.a.b(reader, customScalarAdapters);
            continue;
         }

         // rewind so the fragment adapter reads the same object
         reader.l0();
         LineFragment fragment = app.graphql.adapter2.LineFragmentAdapter.INSTANCE.b(reader, customScalarAdapters);
         // A missing __typename fails here, but only after the fragment has been read.
         Intrinsics.checkNotNull(typename);
         return new LinesForStopQuery.Line2(typename, fragment);
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LinesForStopQuery.Line2 value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.I0("__typename");
      Adapters.a.a(writer, customScalarAdapters, value.getTypename());
      // The fragment fields go into the same object, right after __typename and without a key of
      // their own.
      app.graphql.adapter2.LineFragmentAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getFragment());
   }

   private LineFragmentAdapter() {
   }
}
