/*
 * Reads and writes one trip pattern of SingleModeTripQuery: two times, an optional duration and a
 * list of legs. fromJson dispatches on the index selectName returns for RESPONSE_NAMES and builds
 * SingleModeTripQuery.TripPattern once that index falls outside 0 to 3. toJson writes the four
 * keys in list order. Legs are handed element by element to LegAdapter2 inside ObjectAdapter, and
 * both methods expect the caller to have opened the object.
 */
package app.graphql.adapter;

import java.util.List;

import no.calvadex.reise.graphql.SingleModeTripQuery;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class TripPatternAdapter implements Adapter {
   /**
    * Single shared instance; SingleModeTripQueryDataAdapter wraps it in ObjectAdapter for each
    * element of tripPatterns.
    */
   public static final TripPatternAdapter INSTANCE = new TripPatternAdapter();

   /**
    * Case numbers in fromJson are positions in this list. For example, case 3 is "legs".
    */
   private static final List RESPONSE_NAMES = CollectionsKt.listOf("expectedStartTime", "expectedEndTime", "duration", "legs");

   private TripPatternAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // Casts and delegates; a value of any other class fails the cast.
      toJson(writer, customScalarAdapters, (SingleModeTripQuery.TripPattern) value);
   }

   @Override
   public SingleModeTripQuery.TripPattern fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Object expectedStartTime = null;

      Object expectedEndTime = null;

      Object duration = null;

      List legs = null;

      // Both times use AnyAdapter and duration uses NullableAnyAdapter, and all three are kept as Object. duration
      // is not passed to Intrinsics.checkNotNull, so it can stay null when absent. If a key repeats, the last value
      // wins.
      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               expectedStartTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               expectedEndTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               duration = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               // Unlike the station and stop place lists, no NullableAdapter sits between
               // ListAdapter and ObjectAdapter, so each leg entry is read as a non-null object.
               Adapter legsAdapter = new ListAdapter(new ObjectAdapter(LegAdapter2.INSTANCE, false));
               legs = (List)legsAdapter.fromJson(reader, customScalarAdapters);
               break;
            default:
               // For {"expectedStartTime":"t1","expectedEndTime":"t2","legs":[]}, the result has
               // both times as strings, duration null and an empty legs list. Dropping legs from
               // that input makes the third check throw.
               Intrinsics.checkNotNull(expectedStartTime);
               Intrinsics.checkNotNull(expectedEndTime);
               Intrinsics.checkNotNull(legs);
               return new SingleModeTripQuery.TripPattern(expectedStartTime, expectedEndTime, duration, legs);
         }
      }
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SingleModeTripQuery.TripPattern value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("expectedStartTime");
      Adapter timeAdapter = Adapters.AnyAdapter;
      // One AnyAdapter instance writes both times, mirroring cases 0 and 1 in fromJson.
      timeAdapter.toJson(writer, customScalarAdapters, value.getExpectedStartTime());
      writer.name("expectedEndTime");
      timeAdapter.toJson(writer, customScalarAdapters, value.getExpectedEndTime());
      writer.name("duration");
      // NullableAnyAdapter writes a null duration as JSON null, so the key appears even when
      // fromJson found no duration.
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.getDuration());
      writer.name("legs");
      // Legs use the same LegAdapter2 list chain as the read in fromJson. Change both together.
      new ListAdapter(new ObjectAdapter(LegAdapter2.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getLegs());
   }
}
