package app.graphql.adapter;

import app.graphql.adapter3.ModeAdapter;
import c1.JsonReader;
import c1.JsonWriter;
import e7.Intrinsics;
import s6.CollectionsKt;
import y0.Adapter;
import y0.Adapters;
import y0.CustomScalarAdapters;

import java.util.List;

import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.type.Mode;

/**
 * Adapter for one TripsQuery.Leg, read and written field by field.
 */
public final class LegAdapter implements Adapter {
   public static final LegAdapter INSTANCE = new LegAdapter();
   /**
    * The case numbers in b are indexes into this list, from 0 for aimedStartTime to 12 for
    * situations. Inserting or reordering a key means renumbering the cases to match.
    */
   private static final List RESPONSE_KEYS = CollectionsKt.l(new String[]{"aimedStartTime", "expectedStartTime", "aimedEndTime", "expectedEndTime", "mode", "realtime", "distance", "serviceJourney", "pointsOnLink", "fromEstimatedCall", "toEstimatedCall", "intermediateEstimatedCalls", "situations"});

   @Override
   public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      write(writer, customScalarAdapters, (TripsQuery.Leg) value);
   }

   @Override
   public TripsQuery.Leg b(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Every field starts as null, so the default case can tell which required fields never
      // arrived.
      Boolean realtime = null;
      Object aimedStartTime = null;
      Object expectedStartTime = null;
      Object aimedEndTime = null;
      Object expectedEndTime = null;
      Mode mode = null;
      Double distance = null;
      TripsQuery.ServiceJourney2 serviceJourney = null;
      TripsQuery.PointsOnLink pointsOnLink = null;
      TripsQuery.FromEstimatedCall fromEstimatedCall = null;
      TripsQuery.ToEstimatedCall toEstimatedCall = null;
      List intermediateEstimatedCalls = null;
      List situations = null;

      while(true) {
         // Any result outside 0 to 12 ends parsing and builds the Leg from what has been
         // collected.
         switch(reader.j0(RESPONSE_KEYS)) {
         case 0:
            // All four times go through the same Adapters.g and stay typed as Object.
            aimedStartTime = Adapters.g.b(reader, customScalarAdapters);
            break;
         case 1:
            expectedStartTime = Adapters.g.b(reader, customScalarAdapters);
            break;
         case 2:
            aimedEndTime = Adapters.g.b(reader, customScalarAdapters);
            break;
         case 3:
            expectedEndTime = Adapters.g.b(reader, customScalarAdapters);
            break;
         case 4:
            mode = ModeAdapter.INSTANCE.b(reader, customScalarAdapters);
            break;
         case 5:
            realtime = (Boolean)Adapters.f.b(reader, customScalarAdapters);
            break;
         case 6:
            distance = (Double)Adapters.c.b(reader, customScalarAdapters);
            break;
         case 7:
            // The four nested objects at indexes 7 to 10 are wrapped with Adapters.b. They are the
            // only fields that may remain null in the Leg.
            serviceJourney = (TripsQuery.ServiceJourney2)Adapters.b(Adapters.c(TripsServiceJourneyAdapter.INSTANCE, true)).b(reader, customScalarAdapters);
            break;
         case 8:
            pointsOnLink = (TripsQuery.PointsOnLink)Adapters.b(Adapters.d(PointsOnLinkAdapter.INSTANCE, false, 1, (Object)null)).b(reader, customScalarAdapters);
            break;
         case 9:
            fromEstimatedCall = (TripsQuery.FromEstimatedCall)Adapters.b(Adapters.c(FromEstimatedCallAdapter.INSTANCE, true)).b(reader, customScalarAdapters);
            break;
         case 10:
            toEstimatedCall = (TripsQuery.ToEstimatedCall)Adapters.b(Adapters.c(EstimatedCallAdapter.INSTANCE, true)).b(reader, customScalarAdapters);
            break;
         case 11:
            intermediateEstimatedCalls = (List)Adapters.a(Adapters.c(IntermediateEstimatedCallAdapter.INSTANCE, true)).b(reader, customScalarAdapters);
            break;
         case 12:
            situations = (List)Adapters.a(Adapters.c(TripsSituationAdapter.INSTANCE, true)).b(reader, customScalarAdapters);
            break;
         default:
            // Nine fields are required, and the first missing one fails the read. For example, a
            // leg without distance is rejected rather than given a default.
            Intrinsics.checkNotNull(aimedStartTime);
            Intrinsics.checkNotNull(expectedStartTime);
            Intrinsics.checkNotNull(aimedEndTime);
            Intrinsics.checkNotNull(expectedEndTime);
            Intrinsics.checkNotNull(mode);
            Intrinsics.checkNotNull(realtime);
            // realtime and distance are unboxed only after their checks, so a missing value fails
            // in the check rather than during unboxing.
            boolean realtimeValue = realtime;
            Intrinsics.checkNotNull(distance);
            double distanceValue = distance;
            Intrinsics.checkNotNull(intermediateEstimatedCalls);
            Intrinsics.checkNotNull(situations);
            return new TripsQuery.Leg(aimedStartTime, expectedStartTime, aimedEndTime, expectedEndTime, mode, realtimeValue, distanceValue, serviceJourney, pointsOnLink, fromEstimatedCall, toEstimatedCall, intermediateEstimatedCalls, situations);
         }
      }
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.Leg value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Keys are written in the same order as RESPONSE_KEYS. Every key is written, even for the
      // four nested fields that may be null.
      writer.I0("aimedStartTime");
      Adapter anyAdapter = Adapters.g;
      anyAdapter.a(writer, customScalarAdapters, value.getAimedStartTime());
      writer.I0("expectedStartTime");
      anyAdapter.a(writer, customScalarAdapters, value.getExpectedStartTime());
      writer.I0("aimedEndTime");
      anyAdapter.a(writer, customScalarAdapters, value.getAimedEndTime());
      writer.I0("expectedEndTime");
      anyAdapter.a(writer, customScalarAdapters, value.getExpectedEndTime());
      writer.I0("mode");
      ModeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getMode());
      writer.I0("realtime");
      Adapters.f.a(writer, customScalarAdapters, value.getRealtime());
      writer.I0("distance");
      Adapters.c.a(writer, customScalarAdapters, value.getDistance());
      writer.I0("serviceJourney");
      Adapters.b(Adapters.c(TripsServiceJourneyAdapter.INSTANCE, true)).a(writer, customScalarAdapters, value.getServiceJourney());
      writer.I0("pointsOnLink");
      Adapters.b(Adapters.d(PointsOnLinkAdapter.INSTANCE, false, 1, (Object)null)).a(writer, customScalarAdapters, value.getPointsOnLink());
      writer.I0("fromEstimatedCall");
      Adapters.b(Adapters.c(FromEstimatedCallAdapter.INSTANCE, true)).a(writer, customScalarAdapters, value.getFromEstimatedCall());
      writer.I0("toEstimatedCall");
      Adapters.b(Adapters.c(EstimatedCallAdapter.INSTANCE, true)).a(writer, customScalarAdapters, value.getToEstimatedCall());
      writer.I0("intermediateEstimatedCalls");
      Adapters.a(Adapters.c(IntermediateEstimatedCallAdapter.INSTANCE, true)).d(writer, customScalarAdapters, value.getIntermediateEstimatedCalls());
      writer.I0("situations");
      Adapters.a(Adapters.c(TripsSituationAdapter.INSTANCE, true)).d(writer, customScalarAdapters, value.getSituations());
   }

   private LegAdapter() {
   }
}
