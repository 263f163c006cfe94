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

/**
 * Adapter for LinesForStopQuery.Data, which wraps a single stopPlace.
 */
public final class StopPlaceQueryAdapter implements Adapter {
   public static final StopPlaceQueryAdapter INSTANCE = new StopPlaceQueryAdapter();
   private static final List RESPONSE_KEYS = CollectionsKt.d("stopPlace");

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (LinesForStopQuery.Data) value);
   }

   @Override
   public LinesForStopQuery.Data b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      LinesForStopQuery.StopPlace2 stopPlace = null;

      // A repeated "stopPlace" key keeps the last value read.
      while(reader.j0(RESPONSE_KEYS) == 0) {
         stopPlace = (LinesForStopQuery.StopPlace2)Adapters.b(Adapters.d(StopPlaceAdapter.INSTANCE, false, 1, (Object)null)).b(reader, customScalarAdapters);
      }

      // Unlike the other data adapters, stopPlace is not checked. A missing stopPlace key gives a
      // Data whose stopPlace is null.
      return new LinesForStopQuery.Data(stopPlace);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LinesForStopQuery.Data value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.I0("stopPlace");
      Adapters.b(Adapters.d(StopPlaceAdapter.INSTANCE, false, 1, (Object)null)).a(writer, customScalarAdapters, value.getStopPlace());
   }

   private StopPlaceQueryAdapter() {
   }
}
