/*
 * Converts one TripsQuery.Leg (times, mode, realtime flag, distance, and nested call and situation
 * data) between JSON and its model object. fromJson keeps one local per key and fills whichever
 * keys selectName reports. It builds the Leg on the first result outside 0 to 12. write emits all
 * thirteen keys in RESPONSE_KEYS order. Nested objects go to sibling adapters, each wrapped in
 * ObjectAdapter and then in NullableAdapter or ListAdapter depending on whether the field is
 * optional or a list; ModeAdapter handles the enum.
 */
package app.graphql.adapter;

import app.graphql.adapter3.ModeAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.type.Mode;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

public final class LegAdapter implements Adapter {
   public static final LegAdapter INSTANCE = new LegAdapter();
   /**
    * The case numbers in fromJson are indexes into this list, from 0 for aimedStartTime to 12 for
    * situations. Inserting or reordering a key means renumbering the cases to match.
    */
   private static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"aimedStartTime", "expectedStartTime", "aimedEndTime", "expectedEndTime", "mode", "realtime", "distance", "serviceJourney", "pointsOnLink", "fromEstimatedCall", "toEstimatedCall", "intermediateEstimatedCalls", "situations"});

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (TripsQuery.Leg) value);
   }

   @Override
   public TripsQuery.Leg fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Every field starts as null so the final checks can tell which keys never appeared; boxed
      // Boolean and Double are used for realtime and distance for the same reason.
      Boolean realtime = null;
      Object aimedStartTime = null;
      Object expectedStartTime = null;
      Object aimedEndTime = null;
      Object expectedEndTime = null;
      Mode mode = null;
      Double distance = null;
      TripsQuery.ServiceJourney serviceJourney = null;
      TripsQuery.PointsOnLink pointsOnLink = null;
      TripsQuery.FromEstimatedCall fromEstimatedCall = null;
      TripsQuery.ToEstimatedCall toEstimatedCall = null;
      List intermediateEstimatedCalls = null;
      List situations = null;

      // Keys are matched by index whatever their order in the object; a repeated key simply
      // replaces the earlier value in its local.
      while(true) {
         switch(reader.selectName(RESPONSE_KEYS)) {
         case 0:
            // All four times go through the same AnyAdapter and stay typed as Object.
            aimedStartTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 1:
            expectedStartTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 2:
            aimedEndTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 3:
            expectedEndTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 4:
            // Mode is read directly through ModeAdapter with no NullableAdapter wrapper, matching
            // the non-null check in the default branch.
            mode = ModeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
            break;
         case 5:
            realtime = (Boolean)Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 6:
            distance = (Double)Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 7:
            // The four nested objects at indexes 7 to 10 are wrapped with NullableAdapter. They are the
            // only fields that may remain null in the Leg.
            serviceJourney = (TripsQuery.ServiceJourney)new NullableAdapter(new ObjectAdapter(TripsServiceJourneyAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
            break;
         case 8:
            // Unlike the other nested objects, pointsOnLink uses ObjectAdapter with false, which
            // fits PointsOnLinkAdapter reading its single key in one pass without a rewind.
            pointsOnLink = (TripsQuery.PointsOnLink)new NullableAdapter(new ObjectAdapter(PointsOnLinkAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 9:
            // The buffering flag is true here because FromEstimatedCallAdapter rewinds the reader
            // to parse its fragment from the same object.
            fromEstimatedCall = (TripsQuery.FromEstimatedCall)new NullableAdapter(new ObjectAdapter(FromEstimatedCallAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
            break;
         case 10:
            // toEstimatedCall is parsed by EstimatedCallAdapter into a TripsQuery.ToEstimatedCall,
            // while fromEstimatedCall above uses its own adapter.
            toEstimatedCall = (TripsQuery.ToEstimatedCall)new NullableAdapter(new ObjectAdapter(EstimatedCallAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
            break;
         case 11:
            // Neither list is wrapped in NullableAdapter, unlike the single objects above. An
            // empty JSON array gives an empty list, which passes the later non-null check. Each
            // element is a buffered object because IntermediateEstimatedCallAdapter rewinds for
            // its fragment.
            intermediateEstimatedCalls = (List)new ListAdapter(new ObjectAdapter(IntermediateEstimatedCallAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
            break;
         case 12:
            situations = (List)new ListAdapter(new ObjectAdapter(TripsSituationAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
            break;
         // Reached on the first selectName result outside 0 to 12. Nine fields are then required:
         // the four times, mode, realtime, distance and both lists; the four optional objects pass
         // through as null. For example, an object holding every key but situations throws at the
         // situations check and returns nothing.
         default:
            Intrinsics.checkNotNull(aimedStartTime);
            Intrinsics.checkNotNull(expectedStartTime);
            Intrinsics.checkNotNull(aimedEndTime);
            Intrinsics.checkNotNull(expectedEndTime);
            Intrinsics.checkNotNull(mode);
            Intrinsics.checkNotNull(realtime);
            // realtime and distance are unboxed only after their checks, so an absent value shows
            // up as the check failure rather than as an unboxing error.
            boolean realtimeValue = realtime;
            Intrinsics.checkNotNull(distance);
            double distanceValue = distance;
            Intrinsics.checkNotNull(intermediateEstimatedCalls);
            Intrinsics.checkNotNull(situations);
            // Constructor arguments follow the same order as RESPONSE_KEYS, and only the four
            // objects from indexes 7 to 10 may be null.
            return new TripsQuery.Leg(aimedStartTime, expectedStartTime, aimedEndTime, expectedEndTime, mode, realtimeValue, distanceValue, serviceJourney, pointsOnLink, fromEstimatedCall, toEstimatedCall, intermediateEstimatedCalls, situations);
         }
      }
   }

   /**
    * Writes all thirteen keys every time, in RESPONSE_KEYS order, and writes a null optional
    * object as JSON null through NullableAdapter instead of leaving it out. Only names and values
    * are emitted, so the caller opens and closes the enclosing object.
    */
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.Leg value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("aimedStartTime");
      // One AnyAdapter reference writes the four times, mirroring how they were read as untyped
      // values.
      Adapter anyAdapter = Adapters.AnyAdapter;
      anyAdapter.toJson(writer, customScalarAdapters, value.getAimedStartTime());
      writer.name("expectedStartTime");
      anyAdapter.toJson(writer, customScalarAdapters, value.getExpectedStartTime());
      writer.name("aimedEndTime");
      anyAdapter.toJson(writer, customScalarAdapters, value.getAimedEndTime());
      writer.name("expectedEndTime");
      anyAdapter.toJson(writer, customScalarAdapters, value.getExpectedEndTime());
      writer.name("mode");
      ModeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getMode());
      writer.name("realtime");
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getRealtime());
      writer.name("distance");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getDistance());
      writer.name("serviceJourney");
      new NullableAdapter(new ObjectAdapter(TripsServiceJourneyAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getServiceJourney());
      writer.name("pointsOnLink");
      new NullableAdapter(new ObjectAdapter(PointsOnLinkAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getPointsOnLink());
      writer.name("fromEstimatedCall");
      new NullableAdapter(new ObjectAdapter(FromEstimatedCallAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getFromEstimatedCall());
      writer.name("toEstimatedCall");
      new NullableAdapter(new ObjectAdapter(EstimatedCallAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getToEstimatedCall());
      writer.name("intermediateEstimatedCalls");
      // Each list element is written through the same buffered ObjectAdapter pairing used on the
      // read side.
      new ListAdapter(new ObjectAdapter(IntermediateEstimatedCallAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getIntermediateEstimatedCalls());
      writer.name("situations");
      new ListAdapter(new ObjectAdapter(TripsSituationAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.getSituations());
   }

   private LegAdapter() {
   }
}
