/*
 * fromJson reads __typename in a first pass, rewinds the reader, and lets
 * ServiceJourneyFragmentAdapter2 read the whole object again into a ServiceJourneyFragment. Only
 * after that is typename required to be non-null. write emits __typename and lets the fragment
 * adapter append its fields to the same JSON object, so both directions use one flat object rather
 * than a nested one.
 */
package app.graphql.adapter;

import app.graphql.adapter2.ServiceJourneyFragmentAdapter2;
import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;

import java.util.List;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Maps TripsQuery.ServiceJourney as a __typename field plus the fields of ServiceJourneyFragment.
 * The single shared INSTANCE holds no state.
 */
public final class TripsServiceJourneyAdapter implements Adapter {
   public static final TripsServiceJourneyAdapter INSTANCE = new TripsServiceJourneyAdapter();
   /**
    * This is a one-entry list, so a selectName result of 0 always means __typename.
    */
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename"
      );
   private TripsServiceJourneyAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (TripsQuery.ServiceJourney) value);
   }

   @Override
   public TripsQuery.ServiceJourney fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // StringAdapter is the non-nullable string adapter. A repeated __typename overwrites the
         // previous value.
         typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
      }
      // The rewind returns the reader to the start of the object, so the fragment adapter sees
      // every field, __typename included.
      reader.rewind();
      // The fragment adapter reads from the same reader after the loop and rewind, so keep this order:
      // loop, rewind, fragment.
      ServiceJourneyFragment serviceJourneyFragment = ServiceJourneyFragmentAdapter2.INSTANCE.fromJson(reader, customScalarAdapters);
      // Example: an object lacking __typename still has its fragment read first, and then throws
      // here because typename is still null.
      Intrinsics.checkNotNull(typename);
      return new TripsQuery.ServiceJourney(typename, serviceJourneyFragment);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.ServiceJourney
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      // No name is written before this call, so the fragment's fields follow __typename in the
      // same object.
      ServiceJourneyFragmentAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getServiceJourneyFragment());
   }
}
