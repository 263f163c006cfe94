/*
 * Reads and writes one stop place entry of StopPlacesInAreaQuery, made of its __typename and a
 * StopPlaceWithQuaysFragment. fromJson first scans for __typename, then rewinds and lets
 * StopPlaceWithQuaysAdapter read the same object for the fragment. toJson writes __typename and
 * then the fragment into the same open object. StopPlacesByBboxDataAdapter wraps INSTANCE in an
 * ObjectAdapter built with true.
 */
package app.graphql.adapter;

import java.util.List;

import app.graphql.adapter2.StopPlaceWithQuaysAdapter;

import app.graphql.query.StopPlacesInAreaQuery;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;

public final class StopPlaceNodeAdapter implements Adapter {
   public static final StopPlaceNodeAdapter INSTANCE = new StopPlaceNodeAdapter();

   private static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

   private StopPlaceNodeAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // Casts and delegates; a value of any other class fails the cast.
      toJson(writer, customScalarAdapters, (StopPlacesInAreaQuery.StopPlacesByBbox) value);
   }

   @Override
   public StopPlacesInAreaQuery.StopPlacesByBbox fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;

      // The loop stops at the first selectName result other than 0; if __typename repeats, the
      // last string wins.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         Adapter stringAdapter = Adapters.StringAdapter;
         Object result = stringAdapter.fromJson(reader, customScalarAdapters);
         typename = (String)result;
      }

      // rewind() must run before the fragment adapter reads, because it reads from this same reader
      // after __typename.
      reader.rewind();
      // The fragment is read before typename is checked, so an object without __typename still
      // goes through the fragment read and only then throws at Intrinsics.checkNotNull.
      StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment = StopPlaceWithQuaysAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
      Intrinsics.checkNotNull(typename);
      return new StopPlacesInAreaQuery.StopPlacesByBbox(typename, stopPlaceWithQuaysFragment);
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlacesInAreaQuery.StopPlacesByBbox value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapter stringAdapter = Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      // No beginObject is called before writeFragment, just as fromJson reads the fragment from
      // the same object as __typename.
      StopPlaceWithQuaysAdapter.INSTANCE.writeFragment(writer, customScalarAdapters, value.getStopPlaceWithQuaysFragment());
   }
}
