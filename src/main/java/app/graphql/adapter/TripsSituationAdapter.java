/*
 * fromJson makes two passes over one JSON object: a loop that keeps only __typename, then a rewind
 * so SituationFragmentAdapter can read every field, __typename included, into a SituationFragment.
 * write mirrors this, with __typename first and the fragment's fields appended to the same object
 * under no nested name. The flow is the same as in TripsServiceJourneyAdapter and
 * EstimatedCallAdapter, and only the fragment adapter differs.
 */
package app.graphql.adapter;

import app.graphql.adapter2.SituationFragmentAdapter;
import no.calvadex.reise.graphql.TripsQuery;
import no.calvadex.reise.graphql.fragment.SituationFragment;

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
 * Maps TripsQuery.Situation as __typename plus the fields of SituationFragment. The single shared
 * INSTANCE holds no state.
 */
public final class TripsSituationAdapter implements Adapter {
   public static final TripsSituationAdapter INSTANCE = new TripsSituationAdapter();
   /**
    * Only __typename is selected here. The fragment's fields are not in this list and are read
    * after the rewind.
    */
   private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("__typename"
      );
   private TripsSituationAdapter() {
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      write(writer, customScalarAdapters, (TripsQuery.Situation) value);
   }

   @Override
   public TripsQuery.Situation fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         // StringAdapter is the non-nullable string adapter. If the name repeats, the later value
         // wins.
         typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
      }
      reader.rewind();
      // Runs on the same reader after the loop and rewind. Keep that order when editing.
      SituationFragment situationFragment = SituationFragmentAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
      // typename goes to Intrinsics.checkNotNull only after the fragment has been read.
      Intrinsics.checkNotNull(typename);
      // Example: an object with __typename and the fragment's fields yields a Situation holding
      // both, while one without __typename fails at the check above once the fragment has been
      // read.
      return new TripsQuery.Situation(typename, situationFragment);
   }

   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery.Situation
      value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
      // The fragment adapter writes into the object already opened for __typename, with no name of
      // its own.
      SituationFragmentAdapter.INSTANCE.write(writer, customScalarAdapters, value.getSituationFragment());
   }
}
