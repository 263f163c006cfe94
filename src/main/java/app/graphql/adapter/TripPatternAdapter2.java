/*
 * Maps one trip pattern of TripsQuery: start and end times, a duration and a list of legs, with
 * each leg handled by LegAdapter. TripPatternsAdapter calls INSTANCE for each element of its
 * tripPatterns list. fromJson reads fields by their index in RESPONSE_NAMES until selectName
 * returns an index with no case, then requires the two times and legs before building the
 * TripPattern. write emits the four names in list order using the same adapters.
 */
package app.graphql.adapter;

import no.calvadex.reise.graphql.TripsQuery;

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

public final class TripPatternAdapter2 implements Adapter {
   public static final TripPatternAdapter2 INSTANCE = new TripPatternAdapter2();
   /**
    * The case numbers in fromJson follow this order: 0 expectedStartTime, 1 expectedEndTime, 2
    * duration, 3 legs.
    */
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"expectedStartTime",
      "expectedEndTime", "duration", "legs"});
   private TripPatternAdapter2() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (TripsQuery.TripPattern) value);
   }

   @Override
   public TripsQuery.TripPattern fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // These locals are typed Object because AnyAdapter and NullableAnyAdapter return whatever
      // JSON value they read.
      Object expectedStartTime = null;
      Object expectedEndTime = null;
      Object duration = null;
      List legs = null;
      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               // Both times share AnyAdapter and are held as Object, so no type is checked here
               // beyond what that adapter returns.
               expectedStartTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               expectedEndTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // NullableAnyAdapter lets duration be JSON null. A JSON null and a missing field
               // both leave duration null.
               duration = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               // legs is a non-nullable list of non-nullable legs, with no NullableAdapter at
               // either level. ObjectAdapter gets false here, as it does in write.
               legs = new ListAdapter(new ObjectAdapter(LegAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
               break;
            // duration is the only field not passed to Intrinsics.checkNotNull, so it can reach the constructor
            // as null. The others are checked in the order start, end, legs.
            default:
               Intrinsics.checkNotNull(expectedStartTime);
               Intrinsics.checkNotNull(expectedEndTime);
               Intrinsics.checkNotNull(legs);
               // Example: an object with expectedStartTime, expectedEndTime and legs:[] but no
               // duration yields a TripPattern with a null duration and an empty legs list.
               // Dropping legs instead throws at its checkNotNull.
               return new TripsQuery.TripPattern(expectedStartTime, expectedEndTime, duration, legs);
         }
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.TripPattern
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Names are written in the same order as RESPONSE_NAMES, and duration is written as JSON
      // null when getDuration() is null.
      writer.name("expectedStartTime");
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getExpectedStartTime());
      writer.name("expectedEndTime");
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.getExpectedEndTime());
      writer.name("duration");
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.getDuration());
      writer.name("legs");
      new ListAdapter(new ObjectAdapter(LegAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getLegs());
   }
}
